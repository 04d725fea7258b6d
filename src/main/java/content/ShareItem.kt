/*
 * Four sealed variants: content, content with optional filename, and two filename-only kinds.
 */
package content

sealed class ShareItem {

    data class PlainText(val content: String) : ShareItem()

    data class Raw(val content: String, val filename: String?) : ShareItem()

    data class Res(val filename: String) : ShareItem()

    data class Www(val filename: String) : ShareItem()
}
