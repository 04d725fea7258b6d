/*
 * Wraps a Spanned text as an Origin; equality and hashing defer to the Spanned object's own equals
 * and hashCode, whatever those compare.
 */
package app.message.info

import android.text.Spanned

class Span(val spanned: Spanned) : Origin(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Span) return false

        if (spanned != other.spanned) return false
        return true
    }

    override fun hashCode(): Int {
        return spanned.hashCode()
    }

    override fun toString(): String {
        return "Span(spanned=$spanned)"
    }
}
