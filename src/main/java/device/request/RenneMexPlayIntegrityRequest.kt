/*
 * Holds a nonce and a cloud project number, and toString prints both values.
 */
package device.request

data class RenneMexPlayIntegrityRequest(val nonce: String, val cloudProjectNumber: Long) {

    override fun toString(): String = "RenneMexPlayIntegrityRequest(nonce=$nonce, cloudProjectNumber=$cloudProjectNumber)"

}
