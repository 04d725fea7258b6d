/*
 * Immutable pair of flags with no defaults, so callers must supply both.
 */
package app.notifications.data

data class DeepLinkInfo(
    val read: Boolean,
    val forceLaunch: Boolean
)
