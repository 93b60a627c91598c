/*
 * Checks the runtime's google.protobuf messages against protobuf-java. Each test builds a message
 * with protobuf-java, decodes its bytes with this library's deserializer, and through decoded
 * requires that encoding the result gives the same bytes again; it then checks a few decoded
 * fields. features and uninterpreted are shared sub-messages placed in several options messages,
 * so nested and repeated fields are exercised too.
 */
package zenlazo.v1.google.protobuf

import com.google.protobuf.BoolValue
import com.google.protobuf.DescriptorProtos
import com.google.protobuf.DescriptorProtos.Edition.EDITION_2023
import com.google.protobuf.DescriptorProtos.Edition.EDITION_2024
import com.google.protobuf.DescriptorProtos.Edition.EDITION_PROTO2
import com.google.protobuf.DescriptorProtos.Edition.EDITION_PROTO3
import com.google.protobuf.JavaFeaturesProto
import com.google.protobuf.MessageLite
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.pb.JavaFeatures

class RuntimeMessagesTest {
    /** Decodes what protobuf-java wrote and checks that it encodes back to the same bytes. */
    private fun <T : AbstractMessage> decoded(deserializer: AbstractDeserializer<T>, written: MessageLite): T {
        // The bytes protobuf-java writes are the reference; the decoded message's toString is the
        // failure message, so a mismatch shows what was read.
        val bytes = written.toByteArray()
        val message = deserializer.deserialize(bytes)
        assertArrayEquals(bytes, message.serialize(), message.toString())
        return message
    }

    /**
     * Two explicitly set features, so the FeatureSet encodes to non-empty bytes.
     */
    private val features = DescriptorProtos.FeatureSet.newBuilder()
        .setFieldPresence(DescriptorProtos.FeatureSet.FieldPresence.IMPLICIT)
        .setEnumType(DescriptorProtos.FeatureSet.EnumType.OPEN)
        .build()

    /**
     * An extension name part plus the value 300, which takes two varint bytes.
     */
    private val uninterpreted = DescriptorProtos.UninterpretedOption.newBuilder()
        .addName(DescriptorProtos.UninterpretedOption.NamePart.newBuilder().setNamePart("opt").setIsExtension(true))
        .setPositiveIntValue(300)
        .build()

    @Test
    fun `a FeatureSetDefaults written by protobuf-java decodes and encodes back`() {
        // Gives one default entry for an edition, with the same features as both its overridable
        // and its fixed features.
        val edition = { number: DescriptorProtos.Edition ->
            DescriptorProtos.FeatureSetDefaults.FeatureSetEditionDefault.newBuilder()
                .setEdition(number).setOverridableFeatures(features).setFixedFeatures(features)
        }
        val written = DescriptorProtos.FeatureSetDefaults.newBuilder()
            .addDefaults(edition(EDITION_PROTO3))
            .addDefaults(edition(EDITION_2023))
            .setMinimumEdition(EDITION_PROTO2)
            .setMaximumEdition(EDITION_2024)
            .build()

        val defaults = decoded(FeatureSetDefaults, written)

        // The repeated defaults keep the order they were added in.
        assertEquals(listOf(Edition.EDITION_PROTO3, Edition.EDITION_2023), defaults.defaults.map { it.edition })
        assertEquals(Edition.EDITION_PROTO2, defaults.minimumEdition)
        assertEquals(Edition.EDITION_2024, defaults.maximumEdition)
    }

    @Test
    fun `a FileDescriptorSet written by protobuf-java decodes and encodes back`() {
        // The serialized descriptors of descriptor.proto and java_features.proto give two large,
        // deeply nested files.
        val written = DescriptorProtos.FileDescriptorSet.newBuilder()
            .addFile(DescriptorProtos.getDescriptor().toProto())
            .addFile(JavaFeaturesProto.getDescriptor().toProto())
            .build()

        // Only the file count is checked here; the byte comparison in decoded covers the rest.
        assertEquals(2, decoded(FileDescriptorSet, written).file.size)
    }

    @Test
    fun `the other runtime messages written by protobuf-java decode and encode back`() {
        // FieldMask paths come back as strings in the order written.
        val mask = decoded(FieldMask, com.google.protobuf.FieldMask.newBuilder().addPaths("scene.cam").addPaths("config").build())
        assertEquals(listOf("scene.cam", "config"), mask.paths)

        // The value is an Any packing a BoolValue; whatever is read of it must write back byte for
        // byte.
        val option = decoded(
            Option,
            com.google.protobuf.Option.newBuilder().setName("flag").setValue(com.google.protobuf.Any.pack(BoolValue.of(true))).build()
        )
        assertEquals("flag", option.name)

        // uninterpreted is added twice, and the duplicates of a repeated message field are kept as
        // two entries.
        val method = decoded(
            MethodOptions,
            DescriptorProtos.MethodOptions.newBuilder()
                .setDeprecated(true)
                .setIdempotencyLevel(DescriptorProtos.MethodOptions.IdempotencyLevel.IDEMPOTENT)
                .setFeatures(features)
                .addUninterpretedOption(uninterpreted)
                .addUninterpretedOption(uninterpreted)
                .build()
        )
        assertEquals(MethodOptions.IdempotencyLevel.IDEMPOTENT, method.idempotencyLevel)
        assertEquals(2, method.uninterpretedOption.size)

        // For OneofOptions only the round trip is checked.
        decoded(OneofOptions, DescriptorProtos.OneofOptions.newBuilder().setFeatures(features).addUninterpretedOption(uninterpreted).build())

        // The declaration sets strings and booleans, a false among them, inside a repeated nested
        // message.
        val range = decoded(
            ExtensionRangeOptions,
            DescriptorProtos.ExtensionRangeOptions.newBuilder()
                .addDeclaration(
                    DescriptorProtos.ExtensionRangeOptions.Declaration.newBuilder()
                        .setNumber(1000).setFullName(".grm.ext").setType(".grm.Ext").setReserved(false).setRepeated(true)
                )
                .setVerification(DescriptorProtos.ExtensionRangeOptions.VerificationState.UNVERIFIED)
                .setFeatures(features)
                .addUninterpretedOption(uninterpreted)
                .build()
        )
        assertEquals(1000, range.declaration.single().number)
        assertEquals(ExtensionRangeOptions.VerificationState.UNVERIFIED, range.verification)

        // JavaFeatures comes from the pb package; the false set here is in protobuf-java's bytes,
        // so the round trip passes only if the decoded message keeps it and writes it back.
        val java = decoded(
            JavaFeatures,
            JavaFeaturesProto.JavaFeatures.newBuilder()
                .setLegacyClosedEnum(true)
                .setUtf8Validation(JavaFeaturesProto.JavaFeatures.Utf8Validation.VERIFY)
                .setUseOldOuterClassnameDefault(false)
                .build()
        )
        assertEquals(JavaFeatures.Utf8Validation.VERIFY, java.utf8Validation)
        assertEquals(false, java.useOldOuterClassnameDefault)
    }
}
