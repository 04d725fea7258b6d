/*
 * Gathers static helpers that share no state: animation spec builders whose bit mask swaps in
 * defaults, packing of two ints into one Long, a WebView force-dark support check, string and
 * index helpers, a one-thread executor and a Koin module builder.
 */
package app.util

import app.securestorage.SecureStorage
import app.securestorage.Storage2
import app.selfie3.SelfieCaptureBridge
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.android.gms.tasks.OnFailureListener
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.Density
import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.ConditionallySupportedFeature
import androidx.webkit.internal.WebViewFeatureInternal
import org.koin.core.module.Module
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MiscUtils : OnFailureListener {

    companion object {
        const val ATTEMPT_LIMIT = 9
        const val BATCH_SIZE = 6
        const val POOL_LIMIT = 10
        const val RETRY_DELAY_SECONDS = 5
        const val TIMEOUT_SECONDS = 15

        @JvmField
        var slowSpec: Storage2? = null
        @JvmField
        var fastSpec: SecureStorage? = null
        @JvmField
        var defaultSpec: Storage2? = null

        @JvmField
        var fadeSpec: SelfieCaptureBridge? = null

        @JvmStatic
        fun defaultSize(): Density {
            // Density 1 and font scale 1, so dp and sp convert one-to-one into pixels.
            return Density(1f, 1f)
        }

        @JvmStatic
        fun packIntPair(left: Int, right: Int): Long {
            // Left fills the high 32 bits and right the low 32. The mask stops a negative right
            // from sign-extending over the high half, so (1, -1) gives 0x1FFFFFFFF.
            return (right.toLong() and 4294967295L) or (left.toLong() shl 32)
        }

        @JvmStatic
        fun isForceDarkEnabled(): Boolean {
            // Reading this field loads its class first.
            WebViewFeatureInternal.FORCE_DARK
            // Gathers each feature named FORCE_DARK. Finding none means the name is unknown here,
            // so the method throws rather than reporting false.
            val features = HashSet<ConditionallySupportedFeature>()
            for (feature in Collections.unmodifiableSet(ApiFeature.values()) as Collection<ConditionallySupportedFeature>) {
                if (feature.publicFeatureName == "FORCE_DARK") {
                    features.add(feature)
                }
            }
            if (features.isEmpty()) {
                throw RuntimeException("Unknown feature FORCE_DARK")
            }
            // True as soon as any match reports support.
            for (feature in features) {
                if (feature.isSupported) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun lowercase(str: String): String {
            val locale = Locale.getDefault()
            // Follows the device's default locale, so a Turkish locale turns 'I' into a dotless i.
            return (str as java.lang.String).toLowerCase(locale)
        }

        /**
         * Builds a spring spec; the bits of [defaults] select the default damping (1),
         * stiffness (2) and visibility threshold (4).
         */
        @JvmStatic
        fun createSpring(
            dampingRatio: Float,
            stiffness: Float,
            visibilityThreshold: Any?,
            defaults: Int
        ): SpringSpec<Any?> {
            // Bit 1 replaces the passed damping ratio with 1.
            val resolvedDampingRatio = if ((defaults and 1) != 0) 1.0f else dampingRatio
            // Bit 2 forces stiffness 1500 and bit 4 a null threshold; defaults = 3 gives damping 1
            // and stiffness 1500 and keeps the passed threshold.
            val resolvedStiffness = if ((defaults and 2) != 0) 1500.0f else stiffness
            val resolvedThreshold = if ((defaults and 4) != 0) null else visibilityThreshold
            return SpringSpec(resolvedDampingRatio, resolvedStiffness, resolvedThreshold)
        }

        /**
         * Builds a tween spec with no delay; the bits of [defaults] select the default
         * duration (1) and easing (4).
         */
        @JvmStatic
        fun createTweenSpec(
            durationMillis: Int,
            easingCurve: Easing?,
            defaults: Int
        ): TweenSpec<Float> {
            // defaults = 5 gives 300 ms with FastOutSlowInEasing; without bit 4, a null easing
            // throws at the !!.
            val duration = if ((defaults and 1) != 0) 300 else durationMillis
            val easing = if ((defaults and 4) != 0) FastOutSlowInEasing else easingCurve!!
            return TweenSpec(duration, 0, easing)
        }

        @JvmStatic
        fun createFirebaseExecutor(): ThreadPoolExecutor {
            val queue = LinkedBlockingQueue<Runnable>()
            // Core size 0, at most one thread and an unbounded queue: tasks run one at a time in
            // order, and the thread ends after 30 idle seconds.
            return ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, queue, NamedThreadFactory("firebase-iid-executor"))
        }

        @JvmStatic
        fun lastSegment(str: String): String {
            // "a#b#c" gives "c", a string without '#' comes back whole, and a trailing '#' gives
            // an empty string.
            val segments = str.split("#")
            return segments.last()
        }

        @JvmStatic
        fun buildModule(moduleDeclaration: Module.() -> Unit): Module {
            val module = Module(false)
            module.moduleDeclaration()
            return module
        }

        @JvmStatic
        fun appendWithSeparator(sb: StringBuilder, str: String) {
            // '+' goes only between items: "a" then "b" on an empty builder gives "a+b".
            if (sb.isNotEmpty()) sb.append('+')
            sb.append(str)
        }

        @JvmStatic
        fun nextIndex(current: Int): Int {
            // Cycles 0 through 14: 13 gives 14, while 14, negatives and larger values wrap to 0.
            return if (current in 0..13) current + 1 else 0
        }
    }

    override fun onFailure(exception: Exception) {
    }
}
