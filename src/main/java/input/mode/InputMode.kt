/*
 * Wraps an Int mode code; toString names 1 Touch, 2 Keyboard, anything else Error.
 */
package input.mode

inline class InputMode internal constructor(val value: Int) {
    override fun toString(): String {
        return when(this.value) {
            1 -> {"Touch"}
            2 -> {"Keyboard"}
            else -> {"Error"}
        }
    }
}
