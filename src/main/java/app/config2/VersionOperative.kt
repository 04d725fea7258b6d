/*
 * Holds an Android version number and defines its own toString.
 */
package app.config2

data class VersionOperative(
    val android: Int
) {
    override fun toString() = "VersionOperative(android=" + android + ""
}
