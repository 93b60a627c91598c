/*
 * Maps each known edition number read from the wire to a singleton object, and any other number to
 * a new UNRECOGNIZED that keeps it, so no number is lost on the way back out. Values compare by
 * class and number, as Enum defines.
 */
package zenlazo.v1.google.protobuf

import zenlazo.v1.Enum
import zenlazo.v1.EnumReader

/**
 * The editions of the protobuf language, with the numbers of descriptor.proto's Edition.
 */
abstract class Edition private constructor(
    override val value: Int,
    override val name: String,
) : Enum() {
    object EDITION_UNKNOWN : Edition(0, "EDITION_UNKNOWN")

    object EDITION_LEGACY : Edition(900, "EDITION_LEGACY")

    object EDITION_PROTO2 : Edition(998, "EDITION_PROTO2")

    object EDITION_PROTO3 : Edition(999, "EDITION_PROTO3")

    object EDITION_2023 : Edition(1000, "EDITION_2023")

    object EDITION_2024 : Edition(1001, "EDITION_2024")

    object EDITION_2026 : Edition(1002, "EDITION_2026")

    object EDITION_UNSTABLE : Edition(9999, "EDITION_UNSTABLE")

    /**
     * The test-only editions 1 and 2 come after the others, out of numeric order; encoding uses
     * only value, so the order here has no effect.
     */
    object EDITION_1_TEST_ONLY : Edition(1, "EDITION_1_TEST_ONLY")

    object EDITION_2_TEST_ONLY : Edition(2, "EDITION_2_TEST_ONLY")

    object EDITION_99997_TEST_ONLY : Edition(99997, "EDITION_99997_TEST_ONLY")

    object EDITION_99998_TEST_ONLY : Edition(99998, "EDITION_99998_TEST_ONLY")

    object EDITION_99999_TEST_ONLY : Edition(99999, "EDITION_99999_TEST_ONLY")

    object EDITION_MAX : Edition(Int.MAX_VALUE, "EDITION_MAX")

    /**
     * Keeps the number that was read, so an edition unknown here is not lost.
     */
    class UNRECOGNIZED(value: Int) : Edition(value, "UNRECOGNIZED")

    companion object Deserializer : EnumReader<Edition> {
        /**
         * Adding an edition needs both an object above and a branch here, or its number reads back
         * as UNRECOGNIZED. For example, from(1003) gives UNRECOGNIZED(1003), which equals another
         * from(1003) but prints only as UNRECOGNIZED.
         */
        override fun from(value: Int): Edition =
            when (value) {
                0 -> EDITION_UNKNOWN
                900 -> EDITION_LEGACY
                998 -> EDITION_PROTO2
                999 -> EDITION_PROTO3
                1000 -> EDITION_2023
                1001 -> EDITION_2024
                1002 -> EDITION_2026
                9999 -> EDITION_UNSTABLE
                1 -> EDITION_1_TEST_ONLY
                2 -> EDITION_2_TEST_ONLY
                99997 -> EDITION_99997_TEST_ONLY
                99998 -> EDITION_99998_TEST_ONLY
                99999 -> EDITION_99999_TEST_ONLY
                Int.MAX_VALUE -> EDITION_MAX
                else -> UNRECOGNIZED(value)
            }
    }
}
