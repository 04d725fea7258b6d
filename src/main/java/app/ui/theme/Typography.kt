/*
 * Groups four text styles (default, link, title and caption) with value semantics. Two instances
 * are equal only when all four styles are equal, and the hash and the text form use the same four
 * fields in the same order.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Each style defaults to TextStyle.Default when omitted.
 */
class Typography(
    default: TextStyle = TextStyle.Default,
    link: TextStyle = TextStyle.Default,
    title: TextStyle = TextStyle.Default,
    caption: TextStyle = TextStyle.Default,
) {
    val default = default
    val link = link
    val title = title
    val caption = caption

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false

        if (default != other.default) return false
        if (link != other.link) return false
        if (title != other.title) return false
        if (caption != other.caption) return false

        return true
    }

    /**
     * The hash folds fields in declaration order: with hashes a, b, c and d, the result is
     * ((a*31+b)*31+c)*31+d, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = default.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + caption.hashCode()

        return result
    }

    override fun toString(): String =
        "Typography(" +
                "default=$default, " +
                "link=$link, " +
                "title=$title, " +
                "caption=$caption" +
                ")"
}
