package app.dispatch

import callbacks.CallbackAdapter
import capture.DetectionErrorCallback
import torrinor.flow.DocumentScanner
import torrinor.flow.FlowResultCallback
import torrinor.flow.NfcScanSession
import torrinor.flow.PinValuesResultCallback
import torrinor.flow.SelfieCaptureStage
import torrinor.flow.SessionListener
import capture.Stage
import clock.Clock
import communication.CommunicationScope
import communication.sendRequest
import detection.DetectionError
import errorcodes.ErrorCodeMap
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.launch
import nfc.NfcDocumentInfo
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import parsing.ParserCallback
import parsing.ParserState
import permission.PermissionCallback
import priority.Priority
import providers.Provider
import results.ResultListener
import scheduling.ConfigEntry
import scheduling.DefaultSchedulerConfig
import scheduling.SchedulerConfig
import selfie.Selfie
import selfie.SelfieSource
import utils.ResultUtils
import java.util.Collections

// The rest of the merged DelegatingHandler (DelegatingHandler.kt holds the kind that compiles, 1).
/**
 * Multi-purpose callback: [kind] selects the variant that handles a call, and [delegate] is cast
 * to the type that variant expects.
 */
class DelegatingHandler(
    @JvmField val delegate: Any,
    @JvmField val kind: Int
) : GeofenceErrorListener, SessionListener, PermissionCallback.Listener, ResultListener, ParserCallback, ResultUtils {

    /**
     * The no-argument form wraps an empty map with kind 0, which suits getFloatValue.
     */
    constructor() : this(HashMap<Any?, Any?>(), 0)

    /**
     * Reads the first float stored under [name] for [key], or NaN when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFloatValue(name: String, key: Any?): Float {
        // Outer map is keyed by key, each value a map from name to a FloatArray.
        val values = delegate as HashMap<Any?, Any?>
        if (!values.containsKey(key)) {
            return Float.NaN
        }
        val entry = values[key] as HashMap<Any?, Any?>?
        if (entry != null && entry.containsKey(name)) {
            // A null array or an empty array both yield NaN, same as a missing key.
            val floats = entry[name] as FloatArray? ?: return Float.NaN
            if (floats.isNotEmpty()) {
                return floats[0]
            }
        }
        return Float.NaN
    }

    override fun onSessionReady(stage: Stage) {
        // Kind 3 starts a DocumentScanner; any other kind treats the delegate as a
        // SelfieCaptureStage.
        when (kind) {
            3 -> (delegate as DocumentScanner).start()
            else -> (delegate as SelfieCaptureStage).start()
        }
    }

    override fun deliver(result: DetectionError) {
        when (kind) {
            // Kind 1 repackages the error, keeping the HTTP error and adding NFC keys and PIN
            // values when a document is present.
            1 -> {
                val data = LinkedHashMap<String, Any?>()
                val nfcDocument = result.nfcDocument as NfcDocumentInfo?
                if (nfcDocument != null) {
                    val credentials = nfcDocument.credentials
                    data["nfcKeys"] = credentials.nfcKeys
                    data["pinValues"] = credentials.pinValues
                }
                // With no NFC document the data map stays empty rather than null.
                val rData = DetectionError(result.httpError, data)
                (delegate as PinValuesResultCallback).deliver(rData)
            }
            else -> (delegate as DetectionErrorCallback).deliver(result)
        }
    }

    override fun stop() {
        (delegate as NfcScanSession).isBusy.set(false)
    }

    /**
     * The incoming data map is not forwarded; an empty header is sent instead.
     */
    override fun requestData(data: HashMap<String, String>) {
        val header = HashMap<String, String>()
        val callback = FlowResultCallback(delegate as NfcScanSession)
        // Kind 4 selects how CallbackAdapter dispatches the response back to the session.
        val requestCallback = CallbackAdapter(callback, 4)
        CommunicationScope.scope.launch { sendRequest(header, requestCallback) }
    }

    override fun get(): Any {
        val clock = (delegate as Provider<*>).get() as Clock?
        val configEntries = HashMap<Priority, SchedulerConfig.ConfigValue>()
        // Delays are in milliseconds: 30000 is 30 seconds and 86400000 is one day.
        configEntries[Priority.DEFAULT] =
            ConfigEntry(30000L, 86400000L, Collections.emptySet<SchedulerConfig.ConfigFlag>())
        configEntries[Priority.HIGHEST] =
            ConfigEntry(1000L, 86400000L, Collections.emptySet<SchedulerConfig.ConfigFlag>())
        // VERY_LOW waits a full day and carries the DEVICE_IDLE flag.
        configEntries[Priority.VERY_LOW] =
            ConfigEntry(
                86400000L,
                86400000L,
                Collections.unmodifiableSet(HashSet(listOf(SchedulerConfig.ConfigFlag.DEVICE_IDLE)))
            )
        // The clock check runs after the map is built, so a null clock still throws before any
        // config is returned.
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // Adding a new Priority value without an entry here makes this throw.
        if (configEntries.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return DefaultSchedulerConfig(clock, configEntries)
    }

    /**
     * Throws instead of returning null when Selfie.from yields nothing.
     */
    override fun provide(): Any =
        Selfie.from((delegate as SelfieSource).source)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    override fun handleError() {
        var moduleName: String? = null
        var resourceName: String? = null
        val element = delegate as ParserState
        val rParser = element.parser
        // If an attribute repeats, the last occurrence wins.
        for (index in 0 until rParser.attributeCount) {
            if ("module" == rParser.getAttributeName(index)) {
                moduleName =
                    rParser.getAttributeValue(index)
            }
            if ("errorCode" == rParser.getAttributeName(index)) {
                resourceName =
                    rParser.getAttributeValue(index)
            }
        }
        // Both module name and resource name has to be provided otherwise we abort the parsing.
        if (moduleName == null || resourceName == null) {
            throw XmlPullParserException(
                String.format(
                    "'%s' element does not contain" + " 'module'/'errorCode' attributes.",
                    "split-install-error"
                ),
                rParser,
                null
            )
        }
        // An errorCode name absent from ErrorCodeMap aborts with IllegalArgumentException.
        val error: Int = ErrorCodeMap.errorMap[resourceName] as Int?
            ?: throw IllegalArgumentException("$resourceName is unknown error.")
        element.store.errorCodes()[moduleName] = error
        // Advances to the next END_TAG so parsing resumes after this element.
        while (true) {
            if (rParser.next() == XmlPullParser.END_TAG) {
                break
            }
        }
    }
}
