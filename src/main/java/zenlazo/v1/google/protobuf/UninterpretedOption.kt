package zenlazo.v1.google.protobuf

import zenlazo.v1.GeneratedMessage
import zenlazo.v1.UnknownFieldSet

/** No member of UninterpretedOption is read here; see UnreadMessage. */
@GeneratedMessage(fullTypeName = "google.protobuf.UninterpretedOption")
class UninterpretedOption private constructor(unknownFields: UnknownFieldSet) : UnreadMessage(unknownFields) {
    companion object Deserializer : UnreadMessage.Deserializer<UninterpretedOption>(::UninterpretedOption)
}
