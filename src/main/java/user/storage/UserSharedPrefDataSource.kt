/*
 * Clears the Local target of every key except those in safeKeyList, which defaults to
 * DEFAULT_SAFE_KEYS. Keys are listed from the router's underlying storage, filtered, and then
 * removed in one call.
 */
package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget

class UserSharedPrefDataSource(
    val storage: StorageRouter,
    private val safeKeyList: List<String> = DEFAULT_SAFE_KEYS
) : UserDataSource {

    override suspend fun clear() {
        val target = StorageTarget.Local
        val allKeys = if (target == StorageTarget.Local) {
            storage.storage.keys().toList()
        } else {
            emptyList()
        }
        // Example: stored keys "deviceId" and "user_type" with the default list remove only
        // "user_type".
        val keysToRemove = allKeys.filterNot { it in safeKeyList }
        storage.remove(StorageTarget.Local, *keysToRemove.toTypedArray())
    }

    companion object {
        /**
         * These keys survive clear. A caller passing its own list replaces these defaults rather
         * than extending them.
         */
        val DEFAULT_SAFE_KEYS = listOf(
            "remembered-version-with-times",
            "app_settings",
            "termsAndConditions",
            "reminded",
            "user-is-logged",
            "key_remembered_version_code",
            "key_remembered_version_name",
            "menu-items",
            "etag-app-settings",
            "etag-feature-flags",
            "is-selector-active",
            "isRootEnabled",
            "mobile_services",
            "feature_flag",
            "deviceId"
        )
    }
}
