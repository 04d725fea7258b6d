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

    // onResponse (the document selector's contextual data) stands in DelegatingAdapter.kt as onDataReady.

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

    // onCancel stands in DelegatingAdapter.kt as onFinished.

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

    // onSessionReady (the selector stage's start) stands in DelegatingAdapter.kt.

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
