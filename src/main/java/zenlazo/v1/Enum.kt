package zenlazo.v1

/**
 * The base of every generated enum. Two values are equal when they are of the same class and
 * number, so an UNRECOGNIZED keeps and compares the number that was read.
 */
abstract class Enum {
    abstract val value: Int

    abstract val name: String

    override fun equals(other: Any?): Boolean =
        other?.javaClass == javaClass && (other as Enum).value == value

    override fun hashCode(): Int = 31 * javaClass.hashCode() + value

    override fun toString(): String = name
}
