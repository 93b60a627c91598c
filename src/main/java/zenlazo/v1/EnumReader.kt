package zenlazo.v1

/**
 * Turns an enum number into the enum's value, or into its UNRECOGNIZED value.
 */
interface EnumReader<E : Enum> {
    fun from(value: Int): E
}
