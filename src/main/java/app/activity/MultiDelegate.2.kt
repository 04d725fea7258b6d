package app.activity

import android.app.Activity
import android.util.SparseArray
import app.cells.host.CacheBucket
import challenge.Challenge
import codes.ErrorCodes
import com.google.android.play.core.appupdate.f_2
import common.OptionalValue
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo
import torrinor.flow.SelfieTokenCallback
import app.dispatch.DelegatingHandler
import matching.PrimaryButton
import regex.RegexCache
import reporting.CrashReporter
import settings.ConfigSource
import verifier.Base64Codec
import xmlconfig.TrackerDefinition
import xmlconfig.XmlElementReader
import java.io.File
import java.lang.ref.WeakReference
import java.util.Properties
import java.util.concurrent.atomic.AtomicInteger

// The rest of the merged MultiDelegate (MultiDelegate.kt holds the TorriNor flow's stage links, the
// kinds that compile: 5, 6, 7 and deliver's other kinds).
/**
 * Forwards the callbacks of several interfaces to a single [target];
 * [type] selects the behaviour where they differ.
 */
open class MultiDelegate(
    var target: Any?,
    val type: Int,
) : GeofenceErrorListener,
    TrackerDefinition, CrashReporter {
    // ========================================================================
    // Constructors
    // ========================================================================

    /** Creates the state object that the given [type] works on. */
    constructor(type: Int) : this(
        when (type) {
            // Each type gets its own state object, which the matching method below casts [target]
            // back to.
            1 -> SparseArray<CacheBucket>()
            2 -> Properties()
            11 -> RegexCache()
            12 -> AtomicInteger(0)
            else -> null
        },
        type,
    )

    /**
     * Type 10 works on the settings file stored in the files directory.
     */
    constructor(
        settingsPlaceholder: ConfigSource,
    ) : this(File(settingsPlaceholder.filesDir, "com.crashlytics.settings.json"), 10)

    final override fun get(): Any? {
        // A null result throws, because callers expect a non-null provided value.
        val e = (target as CrashReporter).get() as f_2?
        return e ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    final override fun handleElement() {
        val instance = target as XmlElementReader
        for (i in 0 until instance.parser.attributeCount) {
            val attributeName = instance.parser.getAttributeName(i)
            // Only the defaultErrorCode attribute is read; all other attributes are skipped.
            if ("defaultErrorCode" != attributeName) {
                continue
            }
            val errorCode = instance.parser.getAttributeValue(i)
            // An unknown name throws instead of falling back to a default code.
            val code = ErrorCodes.byName[errorCode] ?: throw IllegalArgumentException("$errorCode is unknown error.")
            val intValue = code.toInt()
            instance.errorState.setDefaultErrorCode(intValue)
        }
        // The handler is registered after the attributes are read, whether or not the attribute
        // was present.
        instance.onElement("split-install-error", DelegatingHandler(instance, 9))
    }

    final override fun deliver(result: DetectionError) {
        when (type) {
            3 -> (target as SelfieTokenCallback).deliver(
                DetectionError(
                    error = result.error as HttpErrorInfo,
                    payload = (result.payload as Challenge?).let { if (it != null) it.content.value else "" },
                ),
            )

            // Its other kinds stand in MultiDelegate.kt.
        }
    }

    fun toQueryString(): String {
        val props = target as Properties
        var query = ""
        for (key in props.keys()) {
            val name = key as String
            val value = props.getProperty(name)
            // Each value is encoded on its own and then the whole query is encoded again, so a
            // value containing & or = cannot split a pair.
            query = query + (if (query.isEmpty()) "" else "&") + name + "=" + Base64Codec.encode(value)
        }
        return Base64Codec.encode(query)
    }

    fun getOrCreate(key: Int): CacheBucket {
        val map = target as SparseArray<CacheBucket>
        // A missing bucket is created and stored, so later calls for the same key return the same
        // instance.
        return map.get(key) ?: CacheBucket().also { map.put(key, it) }
    }

    fun findActivity(): OptionalValue<Activity> =
        target
            ?.let { (it as WeakReference<Activity>).get() }
            ?.let { OptionalValue(it) }
            ?: OptionalValue.empty

    fun matchesPattern(
        input: CharSequence,
        button: PrimaryButton,
    ): Boolean {
        val pattern = button.pattern
        // An empty pattern never matches, and no lookup is made for it.
        if (pattern.isEmpty()) return false
        val compiled = (target as RegexCache).getPattern(pattern)
        val matcher = compiled.matcher(input)
        // matches() alone requires the whole input to match; lookingAt() is checked first.
        return matcher.lookingAt() && matcher.matches()
    }
}
