package zenlazo.v1.google.protobuf

import zenlazo.v1.GeneratedMessage
import zenlazo.v1.UnknownFieldSet

/** No member of FeatureSet is read here; see UnreadMessage. */
@GeneratedMessage(fullTypeName = "google.protobuf.FeatureSet")
class FeatureSet private constructor(unknownFields: UnknownFieldSet) : UnreadMessage(unknownFields) {
    companion object Deserializer : UnreadMessage.Deserializer<FeatureSet>(::FeatureSet)
}
