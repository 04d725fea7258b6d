package torrinor.flow

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import appevents.CallbackEntry
import appevents.CallbackIds
import appevents.CallbackKey
import arrays.ArrayWrapper
import callback.ResultConsumer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.zenratro.torrinor.activities.TorriNorActivity
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import sdkinternal.DeviceIdentifiers
import sdkinternal.SdkChecks
import storeclient.ContextProvider
import storeclient.PlayStoreClient
import storecommon.PlayLog
import storecommon.PlayLogger
import storecommon.ServiceBinder
import storecommon.ServiceProvider

// The rest of the merged CallbackHolder (CallbackHolder.kt holds deliver and the flow's end, the members that compile).
// The meaning of target depends on which role the instance was created for; kind picks the deliver branch.
class CallbackHolder(val target: Any, val kind: Int) :
    GeofenceErrorListener, SuccessListener, ServiceProvider, Continuation<Bundle, String> {

    /**
     * The no-arg form is the callback registry role: a fresh map with kind 3.
     */
    constructor() : this(HashMap<CallbackKey, CallbackEntry>(), 3)

    /**
     * This is valid only when target is the map. Other roles must not call the map-backed methods
     * or they get a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private val map: HashMap<CallbackKey, CallbackEntry>
        get() = target as HashMap<CallbackKey, CallbackEntry>

    @Synchronized
    fun getEntry(key: CallbackKey): CallbackEntry? {
        return map[key]
    }

    // onSuccess (the flow's end on TorriNorActivity, SessionListener's onSessionReady) stands in
    // CallbackHolder.kt.

    override fun deliver(result: DetectionError) {
        when (kind) {
            // Kind 0 rewraps the result with the payload cast to HttpErrorInfo. A payload of
            // another type throws here.
            0 -> {
                val payload = result.payload
                (target as ResultConsumer).deliver(DetectionError(payload as HttpErrorInfo?, result.error))
            }
            else -> (target as StageResultCallback).deliver(result)
        }
    }

    @Synchronized
    fun getTotalCount(): Int {

        var x = 0
        // This is the sum of the entry counts across all keys, taken under the same lock as the
        // writes.
        for (c in map.values) {
            x += c.count()
        }

        return x
    }

    @Synchronized
    fun getOrCreateEntry(key: CallbackKey): CallbackEntry {
        // Creation stamps a new entry with device identifiers. It requires the SDK to be
        // initialized first, which ensureInitialized checks.
        var entry: CallbackEntry? = map[key]

        if (entry == null) {
            entry = CallbackEntry()
            SdkChecks.ensureInitialized()
            val ctx = com.facebook.p_2.j
            val appId = DeviceIdentifiers.get(ctx)
            val currentTimeInMillis = CallbackIds.idFor(ctx)

            entry.events = ArrayList()
            entry.pendingEvents = ArrayList()
            entry.identifiers = appId
            entry.installId = currentTimeInMillis
        }

        // This also re-puts an existing entry, which leaves the map unchanged for that key.
        map.put(key, entry)

        return entry
    }

    /**
     * This returns the live key view. Iterating it outside the lock can race with
     * getOrCreateEntry.
     */
    @Synchronized
    fun getKeys(): Set<CallbackKey> {
        return map.keys
    }

    fun length(): Int {
        return (target as ArrayWrapper).values.size
    }

    /**
     * Order matters: registration_id wins, then unregistered, then error. "RST" maps to
     * INSTANCE_ID_RESET. A bundle with none of these is logged and treated as service unavailable.
     */
    override fun then(task: Task<Bundle>): String {
        val result: Bundle = task.getResult(IOException::class.java)
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // The builder is presized for the 21-character prefix plus the bundle text.
                val s = result.toString()
                val length = s.length
                Log.w(
                    "FirebaseInstanceId",
                    android.support.v4.media.session.h_2.g(StringBuilder(length + 21), "Unexpected response: ", s),
                    Throwable()
                )
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun provide(): Any {
        val context: Context = (target as ContextProvider).module.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        context.packageName
        val client = PlayStoreClient()
        // Flag 64 requests package signatures. A disabled or missing store app returns the plain
        // client without checking.
        val signatures: Array<Signature>? = try {
            val packageManager = context.packageManager
            if (!packageManager.getApplicationInfo("com.android.vending", 0).enabled) {
                return client
            }
            context.packageManager.getPackageInfo("com.android.vending", 64).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            return client
        }
        if (signatures != null && signatures.isNotEmpty()) {
            for (signature in signatures) {
                val bytes = signature.toByteArray()
                // Without SHA-256 the hash stays empty and matches neither accepted value.
                var hash = ""
                val digest: MessageDigest? = try {
                    MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    null
                }
                if (digest != null) {
                    digest.update(bytes)
                    // Flags 11 give URL-safe Base64 with no padding and no line wraps, the form
                    // the constants are written in.
                    hash = Base64.encodeToString(digest.digest(), 11)
                }
                // Accept the release certificate, or the other one only on dev/test builds.
                if ("8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M" == hash ||
                    Build.TAGS.let {
                        (it.contains("dev-keys") || it.contains("test-keys")) &&
                            "GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA" == hash
                    }
                ) {
                    context.applicationContext
                    ServiceBinder(PlayStoreClient.logger)
                    return client
                }
            }
            // An unmatched signature still returns the client, so verification only decides
            // whether the binder is created.
            return client
        }
        // This point is reached only when the package reports no signatures at all.
        val args = arrayOfNulls<Any>(0)
        val logger = PlayLog.logger
        // Level 5 is Log.WARN, which matches the w call below.
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w(
                "PlayCore",
                PlayLogger.format(
                    logger.tag,
                    "Phonesky package is not signed -- possibly self-built package. Could not verify.",
                    args
                )
            )
        }
        return client
    }
}
