/*
 * Read-only preference flags: the show-root-screen flag defaults to true, device-rooted to false.
 */
package app.storage5

import localstorage.pref
import app.storage2.StorageRouter

class RootDetectionStorage(
    private val storage: StorageRouter
) {

    val showRootScreen: Boolean by pref("key_show_root_screen", true)
    val deviceRooted: Boolean by pref("key_device_rooted", false)

}
