/*
 * A value holder whose equality and hash both combine media and show, so equal instances match as
 * set members and map keys.
 */
package torrinor.flow

/**
 * elemento que idique si debe mostrar el logo
 */
class LogoDisplay(val media : String, val show : Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoDisplay) return false
        if (media != other.media) return false
        if (show != other.show) return false
        return true
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        // The hash multiplies media's hash by 31 and adds 1 when show is true, or 0 when it is
        // false.
        result = 31 * result + (if (show) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Logo(media=$media, show=$show)"
    }

}
