/*
 * Exposes action, targetPackage and targetClass read from a map on each access; a missing key
 * throws NoSuchElementException on read.
 */
package app.shortcut2

data class Action(val map: Map<String, Any?>) {
    val action: String by map
    val targetPackage: String by map
    val targetClass: String by map
}
