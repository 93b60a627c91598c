package zenlazo.v1

/**
 * Marks a message property with its protobuf field number.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class GeneratedProperty(val number: Int)
