package zenlazo.v1

/**
 * Marks the generated object that holds the descriptor of one .proto file.
 */
@Target(AnnotationTarget.CLASS)
annotation class GeneratedFileDescriptor
