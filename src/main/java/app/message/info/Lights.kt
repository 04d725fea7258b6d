/*
 * Holds an LED colour and its on and off times in milliseconds, all zero by default; equals,
 * hashCode and toString use these three values.
 */
package app.message.info

class Lights {
    var color: Int = 0
    var ledOnMilliseconds: Int = 0
    var ledOffMilliseconds: Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lights) return false

        if (color != other.color) return false
        if (ledOnMilliseconds != other.ledOnMilliseconds) return false
        if (ledOffMilliseconds != other.ledOffMilliseconds) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: color 1, on 2, off 3 gives (1*31+2)*31+3 = 1026.
        var result = color
        result = 31 * result + ledOnMilliseconds
        result = 31 * result + ledOffMilliseconds
        return result
    }

    override fun toString(): String {
        return "Lights(color=$color, ledOnMilliseconds=$ledOnMilliseconds, ledOffMilliseconds=$ledOffMilliseconds"
    }
}
