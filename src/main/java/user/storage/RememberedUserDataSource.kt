/*
 * Stores, loads and clears a remembered user's details through StorageRouter. saveRememberedUser
 * writes the username and document to the All target, loadRememberedUser reads all six fields from
 * the Local target, and clear removes all six keys from both the Shared and Local targets. A
 * loaded user exists only when both of the required fields are present and non-empty.
 */
package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget
import user.RememberedUser

class RememberedUserDataSource(
    val storage: StorageRouter
) : UserDataSource {

    override suspend fun clear() {
        // Shared and Local are cleared in two calls with the same six keys, so that neither target
        // keeps a stale copy.
        storage.remove(
            StorageTarget.Shared,
            KEY_AVATAR_URL,
            KEY_REMEMBERED_USERNAME,
            KEY_REMEMBERED_USER_DOCUMENT,
            KEY_REMEMBERED_LAST_NAME,
            KEY_REMEMBERED_IS_BUSINESS_USER,
            KEY_REMEMBERED_CUSTOMER_ID
        )
        storage.remove(
            StorageTarget.Local,
            KEY_AVATAR_URL,
            KEY_REMEMBERED_USERNAME,
            KEY_REMEMBERED_USER_DOCUMENT,
            KEY_REMEMBERED_LAST_NAME,
            KEY_REMEMBERED_IS_BUSINESS_USER,
            KEY_REMEMBERED_CUSTOMER_ID
        )
    }

    fun loadRememberedUser(): RememberedUser? {
        val username = storage.getString(KEY_REMEMBERED_USERNAME, null, true, StorageTarget.Local)
        val document = storage.getString(KEY_REMEMBERED_USER_DOCUMENT, null, true, StorageTarget.Local)
        val lastName = storage.getString(KEY_REMEMBERED_LAST_NAME, null, true, StorageTarget.Local)
        // The flag is stored as a string. Only "1" counts as a business user, so a missing value
        // or any other value gives false.
        val isBusinessUser =
            storage.getString(KEY_REMEMBERED_IS_BUSINESS_USER, null, true, StorageTarget.Local) == "1"
        val customerId = storage.getString(KEY_REMEMBERED_CUSTOMER_ID, null, true, StorageTarget.Local)
        val avatarUrl = storage.getString(KEY_AVATAR_URL, null, true, StorageTarget.Local)
        // A stored username with an empty or missing document returns null, whatever the optional
        // fields hold.
        return if (username.isNullOrEmpty() || document.isNullOrEmpty()) {
            null
        } else {
            RememberedUser(
                username = username,
                document = document,
                lastName = lastName,
                customerId = customerId,
                avatarUrl = avatarUrl,
                isBusinessUser = isBusinessUser
            )
        }
    }

    /**
     * Stores the two required fields of a remembered user on every target; the others stay as
     * they were.
     */
    fun saveRememberedUser(username: String, document: String) {
        storage.put(KEY_REMEMBERED_USERNAME, username, true, StorageTarget.All)
        storage.put(KEY_REMEMBERED_USER_DOCUMENT, document, true, StorageTarget.All)
    }

    internal companion object {
        const val KEY_AVATAR_URL = "avatar_url"
        const val KEY_REMEMBERED_USERNAME = "remembered_username"
        const val KEY_REMEMBERED_USER_DOCUMENT = "remembered_user_document"
        const val KEY_REMEMBERED_LAST_NAME = "remembered_last_name"
        const val KEY_REMEMBERED_IS_BUSINESS_USER = "remembered_is_business_user"
        const val KEY_REMEMBERED_CUSTOMER_ID = "remembered_customer_id"
    }
}
