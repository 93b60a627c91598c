package zenlazo.v1.google.protobuf

import zenlazo.v1.GeneratedMessage
import zenlazo.v1.UnknownFieldSet

/** No member of Any is read here; see UnreadMessage. */
@GeneratedMessage(fullTypeName = "google.protobuf.Any")
class Any private constructor(unknownFields: UnknownFieldSet) : UnreadMessage(unknownFields) {
    companion object Deserializer : UnreadMessage.Deserializer<Any>(::Any)
}
