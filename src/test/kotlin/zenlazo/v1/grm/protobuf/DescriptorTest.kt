/*
 * Checks the generated grm message classes against the descriptors they expose, which
 * protobuf-java builds. One test compares each listed class's GeneratedMessage type name, and the
 * fields its annotated properties declare, with the descriptor's name and fields, both rendered as
 * "name=number [repeated ]type" strings. It also maps each enum value number back to its name. The
 * other test encodes a request and each kind of response, has protobuf-java parse them by
 * descriptor, and requires no unknown field and identical bytes when written again.
 */
package zenlazo.v1.grm.protobuf

import com.google.protobuf.Descriptors.FieldDescriptor
import com.google.protobuf.DynamicMessage
import com.google.protobuf.Message
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import zenlazo.v1.AbstractMessage
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.google.protobuf.Descriptor

class DescriptorTest {
    /**
     * Only the classes listed here are checked; a new message type needs its own entry.
     */
    private val messages: Map<KClass<out AbstractMessage>, Descriptor> = mapOf(
        BlobIdentifier::class to BlobIdentifier.descriptor,
        UInt3::class to UInt3.descriptor,
        UInt2::class to UInt2.descriptor,
        Float2::class to Float2.descriptor,
        Float3::class to Float3.descriptor,
        Texture::class to Texture.descriptor,
        Material::class to Material.descriptor,
        Camera::class to Camera.descriptor,
        Body::class to Body.descriptor,
        UniversalConstants::class to UniversalConstants.descriptor,
        Scene::class to Scene.descriptor,
        MarchConfig::class to MarchConfig.descriptor,
        RenderConfig::class to RenderConfig.descriptor,
        BlobsHeader::class to BlobsHeader.descriptor,
        BlobsHeader.BlobLengthId::class to BlobsHeader.BlobLengthId.descriptor,
        RenderRequest::class to RenderRequest.descriptor,
        RenderError::class to RenderError.descriptor,
        RequestFailure::class to RequestFailure.descriptor,
        RenderResult::class to RenderResult.descriptor,
        RenderResponse::class to RenderResponse.descriptor,
    )

    /** The protobuf name of a class of this library: its package less the zenlazo.v1 prefix. */
    private fun protoName(type: KClass<*>) = type.qualifiedName!!.removePrefix("zenlazo.v1.")

    /**
     * For example, a List<Body> property bodies annotated with number n renders as "bodies=n
     * repeated grm.protobuf.Body", the form protoField gives for the matching descriptor field.
     */
    private fun kotlinField(name: String, number: Int, type: KType): String {
        val repeated = type.classifier == List::class
        val element = (if (repeated) type.arguments[0].type!! else type).classifier as KClass<*>
        // UInt and ULong map to uint32 and uint64, so a descriptor field of another integer type
        // such as fixed32 renders differently and fails the comparison; any other class is named
        // by protoName.
        val typeName = when (element) {
            UInt::class -> "uint32"
            ULong::class -> "uint64"
            Float::class -> "float"
            String::class -> "string"
            else -> protoName(element)
        }
        return "$name=$number ${if (repeated) "repeated " else ""}$typeName"
    }

    private fun protoField(field: FieldDescriptor): String {
        // Scalar types render as their lowercased enum name, UINT32 as uint32; jsonName turns a
        // name such as blob_length into blobLength, the form the Kotlin properties use.
        val typeName = when (field.type) {
            FieldDescriptor.Type.MESSAGE -> field.messageType.fullName
            FieldDescriptor.Type.ENUM -> field.enumType.fullName
            else -> field.type.name.lowercase()
        }
        return "${field.jsonName}=${field.number} ${if (field.isRepeated) "repeated " else ""}$typeName"
    }

    /** The fields a class declares, those of its oneof alternatives included. */
    private fun declaredFields(type: KClass<*>): List<String> =
        type.memberProperties.flatMap { property ->
            val number = property.findAnnotation<GeneratedProperty>()?.number
            val propertyType = property.returnType.classifier as KClass<*>
            when {
                number != null -> listOf(kotlinField(property.name, number, property.returnType))
                // A oneof has no number of its own: the alternatives of its sealed type, such as
                // RenderResult.Result's Success and Error, carry the annotated properties for its
                // fields. Any other unannotated property adds nothing.
                propertyType.isSealed -> propertyType.sealedSubclasses.flatMap { declaredFields(it) }
                else -> emptyList()
            }
        }

    @Test
    fun `each descriptor names its type and the fields its class declares`() {
        messages.forEach { (type, descriptor) ->
            assertEquals(type.findAnnotation<GeneratedMessage>()!!.fullTypeName, descriptor.fullName)
            // Both lists are sorted, so declaration order does not matter; the descriptor's name
            // labels a failure.
            assertEquals(declaredFields(type).sorted(), descriptor.fields.map(::protoField).sorted(), descriptor.fullName)
        }
        listOf(
            Triple(RenderDevice::class, RenderDevice.descriptor, RenderDevice),
            Triple(Texture.ImageEncodingType::class, Texture.ImageEncodingType.descriptor, Texture.ImageEncodingType),
        ).forEach { (type, descriptor, enumReader) ->
            assertEquals(protoName(type), descriptor.fullName)
            // Each number the descriptor knows must read back through the enum's from as the value
            // of the same name.
            descriptor.values.forEach { assertEquals(enumReader.from(it.number).name, it.name) }
        }
    }

    private fun assertNoUnknownField(message: Message) {
        // Recurses into every set message field, taking repeated elements one by one, so an
        // unknown field anywhere in the tree fails with that message's type name.
        assertTrue(message.unknownFields.asMap().isEmpty(), message.descriptorForType.fullName)
        message.allFields.values.flatMap { if (it is List<*>) it else listOf(it) }
            .filterIsInstance<Message>().forEach(::assertNoUnknownField)
    }

    @Test
    fun `protobuf-java reads the library's bytes through the descriptors`() {
        val texture = Texture { width = 4u; height = 3u; blobIdent = BlobIdentifier { id = 1u } }
        val blobsInfo = BlobsHeader {
            blobs = listOf(BlobsHeader.BlobLengthId { identifier = BlobIdentifier { id = 1u }; blobLength = 36uL })
        }
        // Together the request and the three responses use every message type listed above and
        // both alternatives of Material.Shader.
        val request = RenderRequest {
            device = RenderDevice.GPU
            scene = Scene {
                cam = Camera { fov = Float2 { x = 1f; y = 1f }; camPos = Float3 { z = -3f }; camRot = Float3 { y = 0.5f } }
                // The second body sets only material, so its scalar fields stay at their defaults.
                bodies = listOf(
                    Body {
                        radius = 1f
                        mass = 2f
                        position = Float3 { x = 1f }
                        rotation = Float3 { y = 1f }
                        material = Material { shader = Material.Shader.Color(UInt3 { x = 1u; y = 2u; z = 3u }) }
                    },
                    Body { material = Material { shader = Material.Shader.Texture(texture) } }
                )
                constants = UniversalConstants { c = 3f; g = 9.8f }
                nohit = Material { shader = Material.Shader.Color(UInt3 { z = 1u }) }
            }
            config = RenderConfig {
                resolution = UInt2 { x = 640u; y = 480u }
                marchConfig = MarchConfig { marchSteps = 64u; marchStepDeltaTime = 0.01f }
            }
            // this. is needed because inside the block the local val of the same name would be
            // chosen over the builder's property.
            this.blobsInfo = blobsInfo
        }
        // One response for each alternative: a texture result, an error result and an invalid
        // request.
        val responses = listOf(
            RenderResponse {
                union = RenderResponse.Union.Result(RenderResult { result = RenderResult.Result.Success(texture) })
                this.blobsInfo = blobsInfo
            },
            RenderResponse { union = RenderResponse.Union.Result(RenderResult { result = RenderResult.Result.Error(RenderError { reason = "x" }) }) },
            RenderResponse { union = RenderResponse.Union.InvalidRequest(RequestFailure { reason = "y" }) },
        )

        (listOf(RenderRequest.descriptor to request) + responses.map { RenderResponse.descriptor to it })
            .forEach { (descriptor, message) ->
                val parsed = DynamicMessage.parseFrom(descriptor, message.serialize())
                assertNoUnknownField(parsed)
                // protobuf-java writes back what it parsed, so the bytes match only if the
                // library's encoding is the one protobuf-java produces for the same fields.
                assertArrayEquals(message.serialize(), parsed.toByteArray())
            }
    }
}
