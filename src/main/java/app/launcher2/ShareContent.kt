/*
 * Describes what can be shared: plain text, a URL, a URI or base64 file with its mimetype, or an
 * email with a subject and recipients.
 */
package app.launcher2

sealed class ShareContent {
    data class Text(val text: String) : ShareContent()
    data class Url(val url: String) : ShareContent()
    data class Uri(val mimetype: String, val uri: String, val flags: Int = 1) :
        ShareContent()
    data class File(val mimetype: String, val base64: String) :
        ShareContent()
    data class Email(
        val text: String,
        val subject: String,
        val toEmails: List<String>
        ) : ShareContent()
}
