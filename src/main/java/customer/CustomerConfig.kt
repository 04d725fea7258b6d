/*
 * Typed view of a settings map; reading a missing key throws NoSuchElementException.
 */
package customer

data class CustomerConfig(
    val map: Map<String, Any?>,
) {
    val host: String by map
    val version: String by map
    val expand: Map<String, Any?> by map
}
