package app.delegate

import aead.AesEaxKey
import aead.AesEaxParameters
import aead.ChaCha20Poly1305Key
import aead.ChaCha20Poly1305Parameters
import analytics.AnalyticsEntry
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.View
import androidx.transition.Transition
import app.channels.AppReadyChannels
import app.biometric.AuthResult
import app.biometric.BiometricAvailability
import app.biometric.BiometricState
import biometric.login.BiometricAuthCallback
import biometriclogin.BiometricLoginHandler
import bridge.ActivityContract
import bridge.BundleContract
import bytes.Bytes
import ixlenia.presentation.viewmodel.IxleNiaGlobalViewModel
import colorspace.TransferFunction
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.component.dm.headers.interceptor.AccessToken
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.android.material.textfield.TextInputLayout
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import crashmodel.BinaryImage
import crashmodel.CrashReport
import crashmodel.RolloutAssignment
import crashmodel.RolloutVariant
import crashreport.ReportJsonTransform
import eventstore.SQLiteEventStore
import filemanager.FileManagerComponent
import filters.ItemFilter
import fips.FipsUtil
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.launch
import login.viewmodel.LoginGlobalViewModel
import login.viewmodel.LoginViewModel
import loginerrors.LoginError
import mac.AesCmacKey
import macengine.AesCmacPrimitive
import platforminfo.LibraryVersionComponent
import predicates.Condition
import protos.AesEaxKeyProto
import protos.ChaCha20Poly1305KeyProto
import alravel.ReceiptAction
import receipts.Receipt
import router.MessageRouter
import secrets.SecretBytes
import serialization.KeyParser
import serialization.PrimitiveConstructor
import serialization.ProtoKeySerialization
import serialization.Serialization
import network.anonymous.token.AnonymousTokenInterceptor
import tracetypes.TraceEvent
import tracing.dispatch

/**
 * The rest of class ReactionFilter (app/delegate/ReactionFilter.kt): the members of the merged class
 * whose types no file holds or the served libraries keep internal (Tink key parsers and primitives,
 * Firebase components, crash report JSON, the event store, Material and transition callbacks, the
 * screens its reactions act on, the conditions and the analytics transform). Its channel reactions
 * of kind 0 (the anonymous token interceptor given the new access token), 4 (the receipt shared) and
 * 6 (the password changed, the login's snack bar) are in ReactionFilter.kt.
 */
class ReactionFilter(
    val kind: Int,
) : ComponentFactory,
    Condition,
    TransferFunction,
    Transition.e_2,
    ItemFilter,
    BundleContract.Consumer,
    ActivityContract.Handler,
    SQLiteEventStore.Function,
    MultiViewUpdateListener.Listener,
    TextInputLayout.e_2,
    PrimitiveConstructor.ConstructionFunction,
    KeyParser.ParsingFunction,
    LibraryVersionComponent.VersionExtractor,
    ReportJsonTransform.ObjectParser,
    ActivityContract.Mapper {
    override fun parseKey(serialization: Serialization): androidx.preference.a_2 {
        when (kind) {
            14 -> {
                val protoSerialization = serialization as ProtoKeySerialization
                // A wrong type URL throws IllegalArgumentException outside the try, so it is not
                // turned into a GeneralSecurityException like malformed proto bytes are.
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
                }
                try {
                    val protoKey =
                        AesEaxKeyProto.parseFrom(
                            protoSerialization.value,
                            ExtensionRegistryLite.getEmptyRegistry(),
                        )
                    // Only version 0 is accepted, so a key with a newer version fails here instead
                    // of being read with the wrong layout.
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesEaxParameters.Variant.NO_PREFIX
                    val size = protoKey.keyValue.size()
                    // AES keys must be 16, 24 or 32 bytes, and the length of the raw key value
                    // becomes the key size, e.g. 32 bytes gives AES-256.
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size,
                            ),
                        )
                    }
                    val keySize: Int? = size
                    val ivSizeBytes = protoKey.params.ivSize
                    // Only 12- or 16-byte IVs are accepted; the tag size is always 16 bytes
                    // whatever the proto says.
                    if (ivSizeBytes != 12 && ivSizeBytes != 16) {
                        throw GeneralSecurityException(
                            String.format(
                                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                ivSizeBytes,
                            ),
                        )
                    }
                    val ivSize: Int? = ivSizeBytes
                    val tagSize: Int? = 16
                    val outputPrefixType = protoSerialization.outputPrefixType
                    // Output prefix types by ordinal; ordinal 3 keeps the unprefixed variant
                    when (outputPrefixType.ordinal) {
                        1 -> variant = AesEaxParameters.Variant.TINK
                        2 -> variant = AesEaxParameters.Variant.CRUNCHY
                        3 -> {}
                        4 -> variant = AesEaxParameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + outputPrefixType.number,
                        )
                    }
                    if (keySize == null) {
                        throw GeneralSecurityException("Key size is not set")
                    }
                    if (ivSize == null) {
                        throw GeneralSecurityException("IV size is not set")
                    }
                    if (tagSize == null) {
                        throw GeneralSecurityException("Tag size is not set")
                    }
                    val parameters = AesEaxParameters(keySize, ivSize, tagSize, variant)
                    val builder = AesEaxKey.Builder()
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    val keyBytes = protoKey.keyValue.toByteArray()
                    // The key bytes are copied out of the proto before they are wrapped, so the
                    // key does not share the proto's buffer.
                    builder.keyBytes = SecretBytes(Bytes.copyFrom(keyBytes), 6)
                    // The id requirement comes from the serialization, not from the proto, so a
                    // prefixed key keeps the id it was stored with.
                    builder.idRequirement = protoSerialization.idRequirement
                    return builder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            else -> {
                val protoSerialization = serialization as ProtoKeySerialization
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters",
                    )
                }
                try {
                    val protoKey =
                        ChaCha20Poly1305KeyProto.parseFrom(
                            protoSerialization.value,
                            ExtensionRegistryLite.getEmptyRegistry(),
                        )
                    // This has the same version rule as the AES-EAX branch; key length is not
                    // checked here and is left to ChaCha20Poly1305Key.create.
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefixType = protoSerialization.outputPrefixType
                    val variant =
                        when (outputPrefixType.ordinal) {
                            1 -> ChaCha20Poly1305Parameters.Variant.TINK
                            2 -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
                            3 -> ChaCha20Poly1305Parameters.Variant.NO_PREFIX
                            4 -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
                            else -> throw GeneralSecurityException(
                                "Unable to parse OutputPrefixType: " + outputPrefixType.number,
                            )
                        }
                    val keyBytes = protoKey.keyValue.toByteArray()
                    return ChaCha20Poly1305Key.create(
                        variant,
                        SecretBytes(Bytes.copyFrom(keyBytes), 6),
                        protoSerialization.idRequirement,
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
        }
    }

    /**
     * This reads the first column of the next row, and an empty cursor gives 0.
     */
    override fun apply(value: Any?): Any =
        when (kind) {
            else -> (value as Cursor).run { if (moveToNext()) getLong(0) else 0L }
        }

    override fun createComponent(container: ComponentContainer): Any? =
        when (kind) {
            0 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            else -> FirebaseSessionsRegistrar.f(container)
        }

    /**
     * The FIPS check runs after the primitive is built, so in FIPS mode the call throws and
     * nothing is returned.
     */
    override fun createCmac(key: androidx.preference.a_2): Any {
        key as AesCmacKey
        val mac = AesCmacPrimitive()
        if (!FipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return mac
    }

    override fun bindAction(
        receiver: Any?,
        value: Any?,
    ) {
        when (kind) {
            1 -> {
                receiver as BiometricLoginHandler
                value as BiometricState?

                receiver.handleError(LoginError.LOGIN_BIOMETRY_RETRIES_ERROR)
            }
            2 -> {
                receiver as BiometricAuthCallback

                receiver.onAuthSuccess(value as AuthResult.Success)
            }
            3 -> {
                receiver as BiometricAuthCallback
                value as Void?

                receiver.updateMessage("")
                receiver.updateAvailability(BiometricAvailability.NotAvailable(null), null)
            }
            5 -> {
                receiver as IxleNiaGlobalViewModel

                dispatch(
                    "cells-web-view-model",
                    TraceEvent.NOTIFY,
                    null,
                )
            }
            7 -> {
                receiver as LoginGlobalViewModel
                value as Void?

                receiver.sendEvent(LoginEvent.LoadUserRememberedCredentials)
            }
            else -> {
                val viewModel: LoginGlobalViewModel = receiver as LoginViewModel

                // LoginViewModel is used through its LoginGlobalViewModel type to send the
                // app-ready action with the given page.
                viewModel.dispatchZipAction(AppReadyChannels.appReadyAction, value as AppReadyChannels.AppReadyPage)
            }
        }
    }

    override fun readJson(reader: JsonReader): Any =
        when (kind) {
            // Unknown keys are skipped, and for a repeated key the last value wins.
            20 ->
                reader.run {
                    val builder = RolloutAssignment.Builder()
                    beginObject()
                    while (hasNext()) {
                        when (this.nextName()) {
                            "parameterKey" -> {
                                val parameterKey = nextString()
                                if (parameterKey == null) {
                                    throw NullPointerException("Null parameterKey")
                                }
                                builder.parameterKey = parameterKey
                            }
                            "templateVersion" -> builder.templateVersion = nextLong()
                            "rolloutVariant" -> {
                                // Both ids are required inside rolloutVariant, and every missing
                                // one is listed in a single error, e.g. "Missing required
                                // properties: rolloutId variantId".
                                beginObject()
                                var rolloutId: String? = null
                                var variantId: String? = null
                                while (hasNext()) {
                                    when (this.nextName()) {
                                        "variantId" -> {
                                            variantId = nextString()
                                            if (variantId == null) {
                                                throw NullPointerException("Null variantId")
                                            }
                                        }
                                        "rolloutId" -> {
                                            rolloutId = nextString()
                                            if (rolloutId == null) {
                                                throw NullPointerException("Null rolloutId")
                                            }
                                        }
                                        else -> skipValue()
                                    }
                                }
                                endObject()
                                var missing = if (rolloutId == null) " rolloutId" else ""
                                if (variantId == null) {
                                    missing += " variantId"
                                }
                                if (missing.isNotEmpty()) {
                                    throw IllegalStateException("Missing required properties:$missing")
                                }
                                builder.rolloutVariant =
                                    RolloutVariant(
                                        rolloutId!!,
                                        variantId!!,
                                    )
                            }
                            "parameterValue" -> {
                                val parameterValue = nextString()
                                if (parameterValue == null) {
                                    throw NullPointerException("Null parameterValue")
                                }
                                builder.parameterValue = parameterValue
                            }
                            else -> skipValue()
                        }
                    }
                    endObject()
                    builder.build()
                }
            else ->
                reader.run {
                    // name, size and baseAddress are required, but uuid is optional and stays null
                    // when absent.
                    var uuid: String? = null
                    var size: Long? = null
                    var baseAddress: Long? = null
                    var name: String? = null
                    beginObject()
                    while (hasNext()) {
                        when (this.nextName()) {
                            "name" -> {
                                name = nextString()
                                if (name == null) {
                                    throw NullPointerException("Null name")
                                }
                            }
                            "size" -> {
                                size = nextLong()
                            }
                            "uuid" -> {
                                // The uuid arrives as Base64 without line wrapping and is stored
                                // as the UTF-8 text of the decoded bytes.
                                uuid =
                                    Base64
                                        .decode(
                                            nextString(),
                                            Base64.NO_WRAP,
                                        ).toString(CrashReport.UTF_8)
                            }
                            "baseAddress" -> {
                                baseAddress = nextLong()
                            }
                            else ->
                                skipValue()
                        }
                    }
                    endObject()
                    // Missing fields are reported in one message in a fixed order, e.g. "Missing
                    // required properties: size name".
                    var missing = ""
                    if (baseAddress == null) {
                        missing = " baseAddress"
                    }
                    if (size == null) {
                        missing += " size"
                    }
                    if (name == null) {
                        missing += " name"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    BinaryImage(
                        baseAddress!!,
                        size!!,
                        name!!,
                        uuid,
                    )
                }
        }

    override fun extract(context: Context): String =
        when (kind) {
            else ->
                when {
                    // The first matching feature wins, so a device reporting several types gets
                    // the earliest label in this order; with no match the result is "".
                    context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    // The embedded feature is only checked on API 26 and above.
                    Build.VERSION.SDK_INT >= 26 &&
                        context.packageManager.hasSystemFeature(
                            "android.hardware.type.embedded",
                        ) -> "embedded"

                    else -> ""
                }
        }

    override fun onAnimationUpdate(
        animator: ValueAnimator,
        view: View,
    ) {
        animator.run {
            // The animated value must be a Float, or the cast throws; both axes get the same
            // scale.
            val scale = animatedValue as Float
            view.run {
                scaleX = scale
                scaleY = scale
            }
        }
    }

    override fun i(
        listener: Transition.d_2,
        transition: Transition,
    ) {
        listener.g(transition)
    }

    override fun openMessage(
        activity: Activity,
        router: Any?,
        message: Any?,
    ) {
        (router as MessageRouter).dispatch(
            activity,
            (message as CellsMessage).run {
                // A nativeLogin message is rebuilt as popAndPush with the same route and params;
                // every other message is dispatched unchanged.
                if (route == "nativeLogin") {
                    CellsMessage.create(
                        "popAndPush",
                        route,
                        params,
                    )
                } else {
                    this
                }
            },
        )
    }

    // sRGB transfer curve, applied to the magnitude and given back the input's sign
    override fun toLinear(value: Double): Double {
        // Example: 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214, -0.5 gives ≈ -0.214, and 0.02
        // falls under the threshold and gives 0.02 / 12.92 ≈ 0.00155.
        val magnitude = if (value < 0.0) -value else value
        return Math.copySign(
            if (magnitude >= 0.04045) {
                Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
            } else {
                magnitude * 0.07739938080495357
            },
            value,
        )
    }

    override fun test(value: Any?): Boolean =
        when (kind) {
            3 -> value is BiometricState.Fatal
            4 -> value is AuthResult.Success
            5 -> value is BiometricState.UserLockOut
            else -> value is ReceiptAction.NamedAction
        }
}
