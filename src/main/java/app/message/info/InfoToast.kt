/*
 * Holds a toast's message and its duration. The duration is a val set to Toast.LENGTH_SHORT, so it
 * only differs between instances in type, never in value. equals, hashCode and toString use both.
 */
package app.message.info

import android.widget.Toast

class InfoToast : InfoMessage() {
   var message: String? = null
    val duration: Int? = Toast.LENGTH_SHORT
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoToast) return false

        if (message != other.message) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InfoToast(message=$message, duration=$duration)"
    }
}
