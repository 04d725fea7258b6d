/*
 * Holds optional share fields; every field, including the email list, defaults to null.
 */
package app.action

data class SharePayload(
    val title: String? = null,
    val text: String? = null,
    val email: List<String>? = null,
    val subject: String? = null,
)
