package appsettings

/**
 * Where app settings are read from: the stored copy only (empty when there is none), the server,
 * or the stored copy with the server as fallback.
 */
enum class SettingsSource {
    Local,
    Remote,
    LocalFirst
}

typealias AppSettingsSource = SettingsSource
