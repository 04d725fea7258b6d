/*
 * Holds parsed payload fields. Each defaults to empty or false, so the parser never stores null.
 */
package app.notifications.data

data class NotificationData(
    val title: String = "",
    val bodyLocArgs: List<String> = listOf(),
    val bodyLocKey: String = "",
    val clickAction: String = "",
    val contentAvailable: Boolean = false,
    val content: String = "")
