/*
 * Single-method contract that decides whether a decoded settings map turns a feature on.
 */
package app.biometry

fun interface ConfigReader {
    fun isEnabled(value: Map<String, Any>): Boolean
}
