/*
 * Persists a remembered version name and code, and reads the installed app's version name.
 */
package app.storage5

import android.content.Context
import localstorage.pref

class AppVersionStorage(val context: Context) {

    var storedVersionName: String by pref("key_remembered_version_name", "0.0.0")
    var storedVersionCode: Long by pref("key_remembered_version_code", 0L)

    fun getVersionName(): String {
        // A null versionName becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }



}
