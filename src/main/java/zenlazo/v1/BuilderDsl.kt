package zenlazo.v1

/**
 * Marks the message builders, so a nested builder block can't set the fields of an outer one.
 */
@DslMarker
annotation class BuilderDsl
