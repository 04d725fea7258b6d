/*
 * Reads biometry.signMethod and treats a missing biometry map or key as false.
 */
package app.biometry

class SignMethodReader : ConfigReader {
    override fun isEnabled(value: Map<String, Any>): Boolean {
        val biometry = value["biometry"] as? Map<*, *> ?: mapOf<Any, Any>()
        return (biometry["signMethod"] ?: false) as Boolean
    }
}
