package app.inject

import app.literal.createLiteralPair
import app.resources2.ResourceHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Helper object to map resource id's to passman literals
 */
internal object ResourceLiteralMapper : KoinComponent {
    private val resources: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    /**
     *  Converts parameters into a literal map for use with the passman renderer
     * @param text used for the text display in the passman renderer
     * @param translationKey used to locate the literal for the passman renderer
     */
    private fun toLiteralPair(text: String, translationKey: String) = createLiteralPair(text, translationKey)
    /**
     *  Converts the resource id to a literal pair
     * @param resourceId used to locate the resource id
     */

    internal fun getResourceLiteral(resourceId: Int): Pair<String, Map<String, String>> =
        toLiteralPair(resources.getResourceString(resourceId), "literal")

}
