/*
 * Declares the launcher's operations for dialing, maps, apps, settings, stores, sharing and
 * viewing content, plus a check whether a target can be opened.
 */
package app.launcher2

import platform.PlatformType

interface IntentLauncher {

    fun openMap(uriString: String): Boolean
    fun dialPhone(phone: String?): Boolean
    fun launchApp(packageName: String): Boolean
    fun openAppSettings(packageName: String): Boolean
    fun canResolve(uri: ShareTarget): Boolean
    fun shareContent(contentValue: ShareContent): Boolean
    fun viewContent(contentValue: ShareMedia): Boolean

    fun openStore(packageName: String, platformType: PlatformType): Boolean
}
