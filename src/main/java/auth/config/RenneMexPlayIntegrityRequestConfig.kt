/*
 * Value holder for an integrity request's nonce and cloud project number.
 */
package auth.config

data class RenneMexPlayIntegrityRequestConfig(
    val nonce: String,
    val cloudProjectNumber: Long
)
