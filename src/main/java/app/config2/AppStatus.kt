package app.config2

internal data class AppStatus(
    val android: AndroidAppStatus?
)
