/*
 * Holds whether the app is available on Android, with optional per-SDK statuses and a scheduled
 * shutdown.
 */
package app.config2

data class AndroidAppStatus(
    val available: Boolean,
    val bySdk: List<SdkStatus>?,
    val scheduledShutdown: ScheduledShutdown?
)
