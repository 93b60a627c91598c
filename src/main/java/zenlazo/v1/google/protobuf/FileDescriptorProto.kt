package zenlazo.v1.google.protobuf

import zenlazo.v1.GeneratedMessage
import zenlazo.v1.UnknownFieldSet

/** No member of FileDescriptorProto is read here; see UnreadMessage. */
@GeneratedMessage(fullTypeName = "google.protobuf.FileDescriptorProto")
class FileDescriptorProto private constructor(unknownFields: UnknownFieldSet) : UnreadMessage(unknownFields) {
    companion object Deserializer : UnreadMessage.Deserializer<FileDescriptorProto>(::FileDescriptorProto)
}
