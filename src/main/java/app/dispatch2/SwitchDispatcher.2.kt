package app.dispatch2

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.JsonReader
import androidx.transition.Transition
import adobe.SingleResultCallbackImpl
import app.async.Wrapper
import app.async.operators.CreateSingle
import app.bundle.BundleReader
import app.channel.ChannelKey
import app.common.TaggedValue
import app.components.LibraryVersion
import app.crash.ReportJsonTransform
import app.crash.model.BuildIdMapping
import app.crash.model.CrashReport
import app.crypto.aead.AesGcmKey
import app.crypto.aead.AesGcmParameters
import app.crypto.aead.XChaCha20Poly1305Key
import app.crypto.aead.XChaCha20Poly1305Parameters
import app.crypto.internal.KeyParser
import app.crypto.internal.ProtoKeySerialization
import app.crypto.internal.Serialization
import app.crypto.mac.AesCmacKey
import app.crypto.mac.AesCmacParameters
import app.crypto.mac.AesCmacProtoSerialization
import app.crypto.proto.AesCmacKeyProto
import app.crypto.proto.AesGcmKeyProto
import app.crypto.proto.XChaCha20Poly1305KeyProto
import app.crypto.util.ByteArrays
import app.errors.ExpectedError
import app.eventstore.EventStore
import app.flow.FlowAction
import app.flow.FlowState
import app.functions.Mapper
import app.channels.AppReadyPage
import app.shape.CornerSize
import app.shape.LimitedCornerSize
import app.shape.ScaledCornerSize
import app.shape.ShapeModel
import app.snackbar.SnackbarSpec
import app.transport.Transformer
import com.adobe.marketing.mobile.Identity
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * The rest of class SwitchDispatcher (app/dispatch2/SwitchDispatcher.kt): the members of the merged
 * class whose types no file holds or the served libraries keep internal (Tink key parsers, the crash
 * report encoders, corner sizes, the Adobe identity, the flow predicates, the transition callback).
 */
class SwitchDispatcher(val kind: Int)
    : Transition.e_2,
    Mapper,
    Wrapper,
    ChannelKey.Parser,
    ChannelKey.Value,
    EventStore.Predicate,
    ShapeModel.CornerSizeOperator,
    KeyParser.ParsingFunction,
    LibraryVersion.VersionExtractor,
    ReportJsonTransform.ObjectParser
{
    // Kind 19 parses AES-GCM, 21 XChaCha20-Poly1305, any other kind AES-CMAC; all require a
    // ProtoKeySerialization and throw ClassCastException otherwise.
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: Serialization): androidx.preference.a_2 {
        when (kind) {
            19 -> {
                val protoSerialization = serialization as ProtoKeySerialization
                // A mismatched type URL throws IllegalArgumentException, not
                // GeneralSecurityException; outside the CMAC branch it is not converted.
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    val protoKey = AesGcmKeyProto.parseFrom(
                        protoSerialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val size = protoKey.keyValue.size()
                    // AES only accepts 128, 192 or 256-bit keys, that is 16, 24 or 32 bytes.
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    val keySize: Int? = size
                    // IV and tag sizes are fixed at 12 and 16 bytes, not read from the key proto.
                    val ivSize: Int? = 12
                    val tagSize: Int? = 16
                    val outputPrefixType = protoSerialization.outputPrefixType
                    // Two different ordinals both map to CRUNCHY; any other ordinal, including 0,
                    // is rejected.
                    val variant = when (outputPrefixType.ordinal) {
                        1 -> AesGcmParameters.Variant.TINK
                        2 -> AesGcmParameters.Variant.CRUNCHY
                        3 -> AesGcmParameters.Variant.NO_PREFIX
                        4 -> AesGcmParameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + outputPrefixType.number
                        )
                    }
                    // These null checks can never fail since all three values are assigned just
                    // above.
                    if (keySize == null) {
                        throw GeneralSecurityException("Key size is not set")
                    }
                    if (ivSize == null) {
                        throw GeneralSecurityException("IV size is not set")
                    }
                    if (tagSize == null) {
                        throw GeneralSecurityException("Tag size is not set")
                    }
                    val parameters = AesGcmParameters(keySize, ivSize, tagSize, variant)
                    val keyBuilder = AesGcmKey.Builder()
                    keyBuilder.parameters = parameters
                    // The key bytes are copied so the built key does not share the proto's array.
                    keyBuilder.keyBytes = TaggedValue(ByteArrays.copyOf(protoKey.keyValue.toByteArray()), 6)
                    keyBuilder.idRequirement = protoSerialization.idRequirement
                    return keyBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            21 -> {
                val protoSerialization = serialization as ProtoKeySerialization
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val protoKey = XChaCha20Poly1305KeyProto.parseFrom(
                        protoSerialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefixType = protoSerialization.outputPrefixType
                    val variant = when (outputPrefixType.ordinal) {
                        1 -> XChaCha20Poly1305Parameters.Variant.TINK
                        2 -> XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        3 -> XChaCha20Poly1305Parameters.Variant.NO_PREFIX
                        4 -> XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + outputPrefixType.number
                        )
                    }
                    // No length check is made on the XChaCha20 key bytes here; create receives
                    // them as given.
                    val bytes = protoKey.keyValue.toByteArray()
                    return XChaCha20Poly1305Key.create(
                        variant,
                        TaggedValue(ByteArrays.copyOf(bytes), 6),
                        protoSerialization.idRequirement
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> {
                val protoSerialization = serialization as ProtoKeySerialization
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val aes = AesCmacKeyProto.parseFrom(
                        protoSerialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (aes.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // Key and tag sizes come straight from the proto; the builder's
                    // IllegalArgumentException is rethrown below as GeneralSecurityException.
                    val aesParams = AesCmacParameters.Builder()
                    aesParams.setKeySizeBytes(aes.keyValue.size())
                    aesParams.setTagSizeBytes(aes.params.tagSize)
                    aesParams.variant = AesCmacProtoSerialization.toVariant(protoSerialization.outputPrefixType)
                    val parameters = aesParams.build()

                    val aesCmacKey = AesCmacKey.Builder()
                    aesCmacKey.parameters = parameters
                    aesCmacKey.keyBytes = TaggedValue(ByteArrays.copyOf(aes.keyValue.toByteArray()), 6)
                    aesCmacKey.idRequirement = protoSerialization.idRequirement
                    return aesCmacKey.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
        }
    }

    // Kind 16 reports whether the cursor has any rows; otherwise the crash report is encoded as
    // UTF-8 JSON bytes.
    override fun apply(o: Any): Any {
        when (kind) {
            16 -> {
                return (o as Cursor).count > 0
            }
            else -> {
                val report = o as CrashReport
                return ReportJsonTransform.reportEncoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }


    override fun wrapValue(cornerSize: CornerSize): CornerSize {
        val p = cornerSize
        // Scaled sizes are wrapped in a limited size; every other kind passes through unchanged.
        return if (p is ScaledCornerSize) LimitedCornerSize(p.value) else p
    }

    override fun accept(emitter: CreateSingle.Emitter) {
        // The emitter is completed by the callback once the cloud id arrives.
        Identity.getExperienceCloudId(SingleResultCallbackImpl(emitter))
    }

    @Throws(IOException::class)
    override fun parseJson(reader: JsonReader): Any {
        return when (kind) {
            // Kind 24 delegates; every other kind reads a build id mapping object.
            24 -> ReportJsonTransform.parseElement(reader)
            else -> {
                var name: String? = null
                var libraryName: String? = null
                var buildId: String? = null
                reader.beginObject()
                // Unknown fields are skipped so extra properties do not break parsing.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "libraryName" -> {
                            libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                        }
                        "arch" -> {
                            name = reader.nextString() ?: throw NullPointerException("Null arch")
                        }
                        "buildId" -> {
                            buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                val sb = StringBuilder()
                // All missing fields are listed together, e.g. "Missing required properties: arch
                // buildId".
                if (name == null) {
                    sb.append(" arch")
                }
                if (libraryName == null) {
                    sb.append(" libraryName")
                }
                if (buildId == null) {
                    sb.append(" buildId")
                }
                if (sb.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:$sb")
                }
                // The arch field is the first argument.
                return BuildIdMapping(name, libraryName, buildId)
            }
        }
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            // Kind 1 passes everything that is not an ExpectedError; kinds 3 to 7 match a flow
            // type; others negate a Boolean and throw for non-Booleans.
            1 -> o !is ExpectedError
            3 -> o is FlowState.Active
            4 -> o is FlowAction.Open
            5 -> o is FlowAction.Dismiss
            6 -> o is FlowState.Blocked
            7 -> o is FlowAction.Hide
            else -> !(o as Boolean)
        }
    }

    override fun targetSdk(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Without application info the version is reported as an empty string.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun i(listener: Transition.d_2, transition: Transition) {
        listener.b(transition)
    }
}
