/*
 * Builds a remembered user from two legacy preference keys, writes it into the local target of
 * StorageRouter, then removes those keys. Both a non-empty name and a non-empty id are needed;
 * otherwise migrate does nothing and the keys stay.
 */
package remembereduser

import android.content.SharedPreferences
import migration.Migration
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import user.RememberedUser

internal class PreferencesMigrator(
    private val sharedPreferences: SharedPreferences,
    private val storage: StorageRouter
) : Migration {

    override fun migrate() {
        val user: RememberedUser? = createLegacyUser()

        if (user != null) {
            storage.put("remembered_username", user.username, true, StorageTarget.Local)
            storage.put("remembered_user_document", user.document, true, StorageTarget.Local)
            // Stored as "1" or "0", the same form SharedStorageMigrator compares against "1" when
            // reading it back.
            storage.put(
                "remembered_is_business_user",
                if (user.isBusinessUser) "1" else "0",
                true,
                StorageTarget.Local
            )
            sharedPreferences.edit().remove("pref_customer_name").apply()
            sharedPreferences.edit().remove("pref_user_id").apply()
        }
    }

    private fun createLegacyUser(): RememberedUser? {
        val username = getUserName() ?: return null
        val document = getUserId() ?: return null
        return RememberedUser(username = username, document = document, customerId = null)
    }

    /**
     * Keeps only the text before the first space, so "Ana Maria" gives "Ana"; a value starting
     * with a space gives an empty string, which is returned as is.
     */
    private fun getUserName(): String? {
        return sharedPreferences.getString("pref_customer_name", null)
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                if (it.contains(" ")) {
                    it.substring(0, it.indexOf(' '))
                } else {
                    it
                }
            }
    }

    private fun getUserId(): String? {
        return sharedPreferences.getString("pref_user_id", null)
            ?.takeIf { it.isNotEmpty() }
    }
}
