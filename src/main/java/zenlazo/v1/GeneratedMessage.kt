package zenlazo.v1

/**
 * Marks a generated message class with the full protobuf name of its type.
 */
@Target(AnnotationTarget.CLASS)
annotation class GeneratedMessage(val fullTypeName: String)
