package app.settingsservice

import android.app.Activity

/**
 * The native settings module's service: the activity its commands open settings from, when a
 * page of the plugin host is on screen.
 */
fun interface SettingsService {
    fun current(): Activity?
}
