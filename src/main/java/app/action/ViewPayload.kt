/*
 * Carries a string value with an optional MIME type and flags that default to zero.
 */
package app.action

data class ViewPayload(
    val value: String,
    val mime: String? = null,
    val flags: Int = 0,
)
