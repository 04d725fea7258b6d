package plugin.permissions

/** A permission group's state on the device, as [PermissionHandler.checkPermissionStatus] finds it. */
enum class PermissionStatus {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED,
    UNKNOWN,
}
