/*
 * Holds nullable start and end strings and an optional visual message.
 */
package app.config2

data class ScheduledShutdown(
    val start: String?,
    val end: String?,
    val message: VisualMessageConfiguration?,
)
