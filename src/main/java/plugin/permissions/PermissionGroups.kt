/*
 * Maps the string aliases passed to DefaultPermissionHandler onto arrays of Android manifest
 * permissions, so one alias can stand for several permissions that are requested and checked
 * together.
 */
package plugin.permissions

import android.Manifest

object PermissionGroups {
    /**
     * Keys are matched exactly. Every entry holds one permission except "location", which holds
     * both coarse and fine, so a status check on "location" reports GRANTED only when both are
     * granted. "location-fine" and "location-coarse" each cover just one of the two.
     */
    val permissionGroups = mapOf(
        "camera" to arrayOf(Manifest.permission.CAMERA),
        "read-contacts" to arrayOf(Manifest.permission.READ_CONTACTS),
        "write-contacts" to arrayOf(Manifest.permission.WRITE_CONTACTS),
        "read-calendar" to arrayOf(Manifest.permission.READ_CALENDAR),
        "write-calendar" to arrayOf(Manifest.permission.WRITE_CALENDAR),
        "read-storage" to arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        "write-storage" to arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "microphone" to arrayOf(Manifest.permission.RECORD_AUDIO),
        "location" to arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ),
        "call" to arrayOf(Manifest.permission.CALL_PHONE),
        "accounts" to arrayOf(Manifest.permission.GET_ACCOUNTS),
        "location-fine" to arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        "location-coarse" to arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
        "location-background" to arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        "activity-recognition" to arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
        "read-phone-state" to arrayOf(Manifest.permission.READ_PHONE_STATE),
        "post-notifications" to arrayOf(Manifest.permission.POST_NOTIFICATIONS),
    )
}
