/*
 * Assembles the parameters for a biometric prompt. Each entry wraps a resource string, or a false
 * flag as text, in a one-entry map built from createLiteralPair with the key "literal". A separate
 * map names a spinner animation file. The ResourceHelper is fetched from Koin on first use, so
 * Koin must be started before buildPromptParams is called.
 */
package app.inject

import app.literal.createLiteralPair
import app.resources2.ResourceHelper
import com.rensatec.glomoconfig.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Parameters for the biometrics prompt
 */
internal object BiometricsPromptFactory : KoinComponent {

    /**
     * Resolved once, under a lock, the first time any prompt text is read; later calls reuse the
     * same helper.
     */
    internal val resources: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * A getter, so each read builds a new one-entry map.
     */
    internal val lottieAnimationMap: Map<String, String>
        get() = mapOf(
            "lottie" to "animations/spinner_white.json"
        )

    /**
     * Every call reads the strings again, so the texts follow the current resources; each value
     * maps the pair's first element to its second.
     */
    internal fun buildPromptParams() = mapOf<String, Any>(
        "title" to mapOf(
            toLiteralPair(
                resources.getResourceString(R.string.biometrics_title), "literal"
            )
        ),
        "subtitle" to mapOf(
            toLiteralPair(
                resources.getResourceString(R.string.biometrics_subtitle), "literal"
            )
        ),
        "negativeButtonText" to mapOf(
            toLiteralPair(
                resources.getResourceString(R.string.biometrics_negative_button_text), "literal"
            )
        ),
        // The prompt reads both flags as texts, as its other parameters.
        "isDeviceCredentialAllowed" to mapOf(toLiteralPair(false.toString(), "literal")),
        "isConfirmationRequired" to mapOf(toLiteralPair(false.toString(), "literal")),
    )

    private fun toLiteralPair(text: String, translationKey: String) = createLiteralPair(text, translationKey)
}
