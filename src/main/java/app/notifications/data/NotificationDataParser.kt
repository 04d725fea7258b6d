/*
 * Turns a string-keyed payload map into NotificationData, putting an empty value or false in place
 * of any missing key.
 */
package app.notifications.data

fun Map<String, String>.fromMap(): NotificationData {
    val title = this["title"] ?: ""
    // Strips quotes and brackets, then splits on commas, so ["a","b"] becomes [a, b]. Spaces after
    // commas are kept, and "[]" yields one empty string.
    val body = this["body_loc_args"]?.replace("""["\[\]]""".toRegex(),"")?.split(",")?.toList() ?: listOf()
    val bodyKey = this["body_loc_key"] ?: ""
    val clickAction = this["click_action"] ?: ""
    // Only the exact string "true" sets the flag.
    val contentAvailable = this["content_available"] == "true"
    val content = this["content"] ?: ""

    return NotificationData(
        title = title,
        bodyLocArgs = body,
        bodyLocKey = bodyKey,
        clickAction = clickAction,
        contentAvailable = contentAvailable,
        content = content
    )
}
