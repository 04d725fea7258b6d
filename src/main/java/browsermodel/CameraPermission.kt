package browsermodel

import android.webkit.PermissionRequest

/** A permission that an in-app browser request may give its page, by the name the request uses. */
enum class CameraPermission(val permissions: List<String>) {
    CAMERA(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE));

    companion object {
        /** The permission named [name] in any letter case, or null. */
        fun parse(name: String): CameraPermission? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
