/*
 * Requested force-dark modes, each carrying the integer handed to setForceDark.
 */
package darkmode

enum class ForceDarkMode(val value: Int) {
    FORCE_ON(2),
    FORCE_OFF(0),
    FORCE_AUTO(1),
}
