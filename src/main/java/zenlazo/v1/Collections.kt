package zenlazo.v1

/**
 * The list handling of the generated messages and builders.
 */
object Collections {
    fun <T> copyList(list: List<T>): List<T> = list.toList()

    /** A read-only view of list; null gives an empty list. */
    fun <T> unmodifiableList(list: List<T>?): List<T> =
        if (list == null) emptyList() else java.util.Collections.unmodifiableList(list)
}
