package app.delegate

import android.animation.ValueAnimator
import android.database.Cursor
import android.os.Bundle
import android.util.JsonReader
import android.view.View

import androidx.transition.Transition

import aead.GcmSivKey
import aead.GcmSivParameters
import aead.GcmSivSerialization
import bytes.ByteSequence
import callbacks.ValueTransformer
import cells.CellsBridge
import channeldata.ChannelItem
import channels.ChannelMapper
import common.TaggedValue
import components.Container
import components.InstanceFactory
import config.FeatureConfig
import customer.CustomerKeys
import encoding.FailureListener
import events.UiAction
import events.UiEvent
import eventstore.EventStore
import features.Feature
import filters.Condition
import user.UserData
import keys.UserKeys
import listeners.PairListener
import loading.LoadState
import navigation.ScreenCatalog
import payloads.EmptyPayload
import profile.ErrorHandler
import profile.ProfileViewModel
import profile.ResultHandler
import progress.LoadProgress
import proto.GcmSivKeyProto
import reportjson.ReportJson
import screens.Screen
import screens.ScreenEvent
import serialization.KeyReader
import serialization.KeySerialization
import serialization.ProtoKeyData
import session.SessionCache
import state.StateHolder
import state.ViewState

import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.headers.interceptor.AccessToken
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.infoscreen.biometric.FriendlyFraudErrorActivity
import com.rensatec.glomohybrid.webview.WebContainerViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList

import kotlin.Unit

/**
 * The rest of class SwitchDelegate (app/delegate/SwitchDelegate.kt): the members of the merged class
 * whose types no file holds or the served libraries keep internal (Tink key parsers, Firebase and
 * transport components, crash report JSON, the event store, Material and transition callbacks, the
 * screens and caches its listeners act on, the conditions and the channel item transform).
 */
class SwitchDelegate(@JvmField val selector: Int) : InstanceFactory, ValueTransformer, Transition.e_2, Condition,
    PairListener, Screen.BundleReader, Screen.ArgumentParser, Screen.ResultParser, FailureListener,
    EventStore.Function, com.google.android.material.internal.h_2.a_2, KeyReader.ParseFunction, ReportJson.Parser,
    Continuation<Any, Any>, ScreenEvent.BundleParser {

    /**
     * Accepts only proto-backed key data whose type URL names an AES-GCM-SIV key; any other URL
     * throws IllegalArgumentException before the payload is parsed.
     */
    override fun parseKey(serialization: KeySerialization): androidx.preference.a_2 {
        val keyData = serialization as ProtoKeyData
        // Only touched so the serialization holder is initialised.
        GcmSivSerialization.serializer
        if (keyData.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
        }
        try {
            val keyProto = GcmSivKeyProto.parseFrom(keyData.value, com.google.crypto.tink.shaded.protobuf.o_2.a())
            // Only version 0 is accepted, so a key with any other version is rejected rather than
            // read.
            if (keyProto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            var variant = GcmSivParameters.Variant.UNPREFIXED
            val size = keyProto.getKeyValue().size()
            // The raw key length decides the parameter size: 16 bytes for AES-128 and 32 for
            // AES-256, so a 24-byte key is refused even though AES allows it.
            if (size != 16 && size != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size)
                )
            }
            val keySize: Int? = size
            val prefixType = keyData.outputPrefixType
            // The prefix type is matched on its ordinal, so the order of the enum constants
            // matters. Ordinals 2 and 4 both give the legacy prefixed variant, ordinal 3 keeps the
            // unprefixed default, and any other ordinal, 0 included, throws.
            when (prefixType.ordinal) {
                1 -> variant = GcmSivParameters.Variant.PREFIXED
                2 -> variant = GcmSivParameters.Variant.LEGACY_PREFIXED
                3 -> {
                }
                4 -> variant = GcmSivParameters.Variant.LEGACY_PREFIXED
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number)
            }
            if (keySize == null) {
                throw GeneralSecurityException("Key size is not set")
            }
            val parameters = GcmSivParameters(keySize, variant)
            val builder = GcmSivKey.Builder()
            // The key bytes and id requirement are cleared before the parameters are set, so
            // nothing from an earlier use of a builder carries over.
            builder.keyBytes = null
            builder.idRequirement = null
            builder.parameters = parameters
            val rawKey = keyProto.getKeyValue().u()
            builder.keyBytes = TaggedValue(ByteSequence.copyOf(rawKey), 6)
            // The id requirement comes from the serialization and not from the proto, so a
            // prefixed variant relies on the caller having supplied it.
            builder.idRequirement = keyData.idRequirement
            return builder.build()
        } catch (exception: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }

    /**
     * The first column of every row must be a blob. With no rows, the result is an empty array.
     */
    override fun apply(input: Any?): Any {
        val cursor = input as Cursor
        // Only touched so the event store class is initialised.
        EventStore.encoding
        // Concatenates the blobs of all rows into one array.
        val blobs = ArrayList<ByteArray>()
        var totalSize = 0
        while (cursor.moveToNext()) {
            val blob = cursor.getBlob(0)
            blobs.add(blob)
            totalSize += blob.size
        }
        // The result is sized after all rows have been read, so each blob is copied once. For
        // example, blobs of 3 and 5 bytes give an 8-byte array with the second blob starting at
        // offset 5.
        val result = ByteArray(totalSize)
        var offset = 0
        for (index in 0 until blobs.size) {
            val chunk = blobs[index]
            System.arraycopy(chunk, 0, result, offset, chunk.size)
            offset += chunk.size
        }
        return result
    }

    override fun create(container: Container): Any {
        // Selector 0 gives the main-thread executor, 1 gives the transport component and any other
        // selector gives the sessions component.
        when (selector) {
            0 -> {
                // Only touched so the registrar's executors are initialised.
                ExecutorsRegistrar.a
                return MainThreadExecutor.INSTANCE
            }
            1 -> {
                return TransportRegistrar.a(container)
            }
            else -> {
                return FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    override fun onFailure(exception: Exception?) {
    }

    /**
     * The selector fixes the runtime types of both arguments. A mismatched pair throws
     * ClassCastException at the cast. (Selector 0, the page's monthly statement given to the file
     * manager, is SwitchDelegate.kt's handle.)
     */
    override fun accept(target: Any?, value: Any?) {
        when (selector) {
            1 -> {
                val bridge = target as CellsBridge
                CellsBridge.trace("sendOnResume")
                bridge.channel.send("back", EmptyPayload())
            }
            2 -> {
                val activity: InfoScreenActivity = target as FriendlyFraudErrorActivity
                activity.finish()
            }
            3 -> {
                val cache = target as SessionCache
                val userData = value as UserData
                cache.put(UserKeys.USER_DATA, userData)
            }
            4 -> {
                val viewModel = target as ProfileViewModel
                viewModel.useCase.execute(Unit, ResultHandler(viewModel), ErrorHandler(viewModel))
            }
            5 -> {
                val cache = target as SessionCache
                val customer = value as Customer
                cache.put(CustomerKeys.CUSTOMER, customer)
            }
            6 -> {
                val holder = target as StateHolder
                val viewState = value as ViewState
                holder.update(viewState)
            }
            else -> {
                val viewModel = target as WebContainerViewModel
                val progress = value as LoadProgress
                val percent = progress.percent
                val loadState = viewModel.loadState
                // Progress of 0 marks a new load, 100 marks completion with the current url and
                // title, and values in between leave the state unchanged.
                if (percent != 0) {
                    if (percent == 100) {
                        loadState.value = LoadState.Loaded(viewModel.url, viewModel.title)
                    }
                } else {
                    loadState.value = LoadState.Loading
                    val tracker = viewModel.tracker
                    // Screen tracking is skipped when no tracker is attached, but the state still
                    // changes to loading.
                    if (tracker != null) {
                        val screen = ScreenCatalog.webScreen.value
                        tracker.trackScreen((screen as Screen).name)
                    }
                }
            }
        }
    }

    override fun parseJson(reader: JsonReader): Any {
        when (selector) {
            26 -> {
                return ReportJson.parseDetails(reader)
            }
            else -> {
                return ReportJson.parseRecord(reader)
            }
        }
    }

    override fun h(animator: ValueAnimator, view: View) {
        view.translationY = animator.animatedValue as Float
    }

    override fun i(listener: Transition.d_2, transition: Transition) {
        listener.d()
    }


    /**
     * Selectors 3 and 7 pass a Boolean through unchanged. Any selector not listed expects a
     * CellsMessage and accepts only the "channels" channel.
     */
    override fun test(value: Any?):Boolean {
        when (selector) {
            3 -> {
                val enabled = value as Boolean
                // Only touched so the configuration class is initialised.
                FeatureConfig.flags
                return enabled
            }
            4 -> {
                return value is UiEvent.Refresh
            }
            5 -> {
                return value is UiEvent.Dismiss
            }
            6 -> {
                return value is UiAction.Confirm
            }
            7 -> {
                val enabled = value as Boolean
                return enabled
            }
            13 -> {
                return value == Feature.ATMLOCATOR
            }
            else -> {
                val cellsMessage = value as CellsMessage
                return cellsMessage.channel == "channels"
            }
        }
    }

    override fun then(task: Task<Any>): Any {
        // Only touched so the messaging class is initialised.
        com.google.firebase.messaging.j_2.c
        // The task's result is ignored, and the fixed value 403 is always returned.
        return 403
    }

    override fun transform(input: Any?): Any? {
        when(selector) {
            // Selector 10 (in SwitchDelegate.kt) wraps the flag in a single-entry map under "value".
            // Any other selector expects a ChannelItem.
            else -> {
                val item = input as ChannelItem
                return ChannelMapper.map(item)
            }
        }
    }
}
