package text

import android.text.Html

/**
 * The texts that the configuration gives for labels, hints and dialogs may hold simple HTML
 * markup (bold, line breaks); it is rendered as styled text.
 */
object StringResolver {
    @JvmStatic
    fun resolve(text: String?): CharSequence = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
}
