package app.config2

internal data class AndroidAppStatus(
    val available: Boolean,
    val bySdk: List<SdkStatus>?,
    val scheduledShutdown: ScheduledShutdown?
)
