package app.mlkit

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.internal.mlkit_vision_barcode.zzki
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj
import com.google.android.gms.internal.mlkit_vision_barcode.zzkl
import com.google.android.gms.internal.mlkit_vision_barcode.zzla
import com.google.android.gms.internal.mlkit_vision_barcode.zznk
import com.google.android.gms.internal.mlkit_vision_barcode.zznp
import contextual.ContextualDataGatherer
import detection.DetectionError
import detection.LoggerDefinition
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo
import torrinor.flow.DocumentScanner
import torrinor.flow.DocumentSelectStage
import torrinor.flow.DocumentSelectorFragment
import torrinor.flow.FlowConfigHelper
import torrinor.flow.FlowResultCallback
import torrinor.flow.SessionListener
import torrinor.flow.SharedState
import inject.ContextProvider
import provider.ResultUtils
import vision.ModuleAvailability
import java.io.File
import java.util.logging.Level

// The rest of the merged DelegatingAdapter (DelegatingAdapter.kt holds the type that compiles, 3).
/** Forwards the callbacks of several interfaces to [target]; [type] selects the behaviour where they differ. */
class DelegatingAdapter(val target: Any?, val type: Int) :

    ContextualDataGatherer.Callback,
    SessionListener,
    GeofenceErrorListener,
    ResultUtils, zznk,
    LoggerDefinition {

    override fun onResponse(map: HashMap<String, Any?>) {
        val fragment = target as DocumentSelectorFragment
        if (map != null) {
            val client = SharedState.client
            val inputMap: Map<String, Any> = FlowConfigHelper.buildInputMap(fragment.documentIteration)
            val mergedMap = HashMap<String, String>()
            // The localization entry is removed before the copy, because the loop below casts
            // every remaining value to String and a nested map would fail that cast.
            val localizationMap = map?.remove("localization") as Map<String, Any?>?
            map?.forEach { o, s -> mergedMap[o as String] = s as String }
            localizationMap?.let {
                // Flattened to "latitude,longitude", for example "40.4,-3.7".
                mergedMap["localization"] = "${it["kValiDas_Latitude"]},${it["kValiDas_Longitude"]}"
            }
            val defaultCountry =
                when {
                    // The match is case-insensitive, so "yes" also enables geolocation; a missing
                    // key falls through to the configured default country.
                    inputMap.containsKey("input_seldocGeolocation") && (inputMap["input_seldocGeolocation"] as String?).equals(
                        "YES",
                        true,
                    ) -> {
                        val latitude = localizationMap?.get("kValiDas_Latitude") as String?
                        val longitude = localizationMap?.get("kValiDas_Longitude") as String?
                        when {
                            // A position of exactly "0","0" reported together with "ES" falls back
                            // to the configured default country instead of the reported one.
                            latitude == "0" && longitude == "0" && mergedMap["countryCode"] == "ES" ->
                                inputMap["input_seldocDefaultCountry"] as String?

                            else -> mergedMap["countryCode"]
                        }
                    }

                    else -> inputMap["input_seldocDefaultCountry"] as String?
                }
            fragment.countryIso = defaultCountry
            val intent =
                Intent("SelectDocumentActivity.contextualDataGathered").apply {
                    // The broadcast carries the map without the localization entry, since that
                    // entry was removed above.
                    putExtra("contextual_data", HashMap(map))
                    // Restricting the broadcast to this app's own package keeps other apps from
                    // receiving the contextual data.
                    setPackage(fragment.requireActivity().applicationContext.applicationContext.packageName)
                }
            fragment.requireActivity().applicationContext.sendBroadcast(intent)
        }
        // This runs even when the map is null, so the UI step always follows a response.
        fragment.requireActivity().runOnUiThread(androidx.activity.n_2(fragment, 12))
    }

    override fun log(
        level: Level,
        s: String,
    ) {
        // Level.OFF means nothing is written, so it returns before any tag cast or priority
        // lookup.
        if (level == Level.OFF) {
            return
        }
        val priority = toAndroidPriority(level)
        // In this mode [target] holds the log tag, so a non-String target throws
        // ClassCastException.
        Log.println(priority, target as String, s)
    }

    override fun log(
        level: Level,
        s: String,
        throwable: Throwable,
    ) {
        if (level == Level.OFF) {
            return
        }
        val tag = target as String
        val priority = toAndroidPriority(level)
        // The stack trace is appended to the message because Log.println has no Throwable
        // parameter.
        Log.println(priority, tag, s + "\n" + Log.getStackTraceString(throwable))
    }

    override fun onCancel() {
        // no-op
    }

    companion object {
        /** Maps a java.util.logging level to an android.util.Log priority. */
        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            val value = level.intValue()
            return when {
                // Levels below FINE, such as FINER and FINEST, map to VERBOSE; FINE and CONFIG map
                // to DEBUG.
                value < Level.INFO.intValue() ->
                    if (value < Level.FINE.intValue()) {
                        Log.VERBOSE
                    } else {
                        Log.DEBUG
                    }

                // Each branch is a half-open range, so a custom level between two standard ones
                // takes the lower priority.
                value < Level.WARNING.intValue() -> Log.INFO
                value < Level.SEVERE.intValue() -> Log.WARN
                else -> Log.ERROR
            }
        }
    }

    override fun onSessionReady(stage: DocumentScanner) {
        (target as DocumentSelectStage).start()
    }

    override fun get(): Any? {
        val context = (target as ResultUtils as ContextProvider).holder.context
        // Throwing here turns a missing context into an error at the point of injection instead of
        // a later null dereference.
        context ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val metaData =
            try {
                val applicationInfo =
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA,
                    )
                // If the app declares no meta-data, or the package is not found, the method
                // returns null and no directory is configured.
                applicationInfo.metaData ?: return null
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        // The meta-data value is resolved relative to the app's external files directory.
        return metaData.getString("local_testing_dir")?.let { File(context.getExternalFilesDir(null), it) }
    }

    override fun zza(): zznp {
        val details = target as zzkj
        val eventBuilder = zzkl()
        // The event records whether the thick or the thin client variant is available.
        eventBuilder.zze(if (ModuleAvailability.isThickClient()) zzki.TYPE_THICK else zzki.TYPE_THIN)
        val optionsBuilder = zzla()
        optionsBuilder.zzb(details)
        eventBuilder.zzh(optionsBuilder.zzc())
        return zznp.zzd(eventBuilder)
    }

    override fun deliver(result: DetectionError) {
        when (type) {
            3 -> (target as GeofenceErrorListener).deliver(
                DetectionError(
                    error = result.error as HttpErrorInfo,
                    payload = (result.payload as DocumentTypeResponsePayload?).let { if (it != null) it.data.value else "" },
                ),
            )

            else -> (target as FlowResultCallback).deliver(result)
        }
    }
}
