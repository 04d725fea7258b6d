/*
 * Exposes the unauthorizedCode list, read by that key from the config map.
 */
package app.response

class ApiConfig(val config: Map<String, Any>) {

    val unauthorizedCode: List<String> by config
}
