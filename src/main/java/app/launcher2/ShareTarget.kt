/*
 * Where shared content goes: an app by package id, or a URI.
 */
package app.launcher2

sealed class ShareTarget {
    data class App(val packageId: String) : ShareTarget()
    data class Uri(val uri: String) : ShareTarget()
}
