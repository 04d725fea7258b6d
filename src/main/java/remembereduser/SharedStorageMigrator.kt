/*
 * Copies the remembered user's fields from the shared target of StorageRouter to the local target,
 * guarded by an "is_migrated" flag kept locally. The flag is set when the shared username is empty
 * or after a full copy. If createRememberedUser returns null, the flag stays unset and the copy is
 * tried again on the next call.
 */
package remembereduser

import migration.Migration
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import user.createRememberedUser

@Suppress("DEPRECATION")
internal class SharedStorageMigrator(private val storage: StorageRouter) : Migration {

    override fun migrate() {
        val isMigrated = storage.getBoolean("is_migrated", StorageTarget.Local)
        if (isMigrated) {
            return
        }
        if (!storage.getBoolean("is_migrated", StorageTarget.Local)) {
            val username = storage.getString("remembered_username", "", true, StorageTarget.Shared)
            // A null or empty shared username means there is nothing to copy, so the run is marked
            // done right away.
            if (username.isNullOrEmpty()) {
                storage.putBoolean("is_migrated", true, StorageTarget.Local)
                return
            }
        }

        val user = createRememberedUser(
            username = storage.getString("remembered_username", "", true, StorageTarget.Shared),
            document = storage.getString("remembered_user_document", "", true, StorageTarget.Shared),
            lastName = storage.getString("remembered_last_name", encrypted = true, target = StorageTarget.Shared),
            isBusinessUser = storage.getString(
                "remembered_is_business_user",
                encrypted = true,
                target = StorageTarget.Shared
            ) == "1",
            customerId = storage.getString("remembered_customer_id", encrypted = true, target = StorageTarget.Shared),
            avatarUrl = storage.getString("avatar_url", encrypted = true, target = StorageTarget.Shared)
        )
        if (user != null) {
            storage.put("remembered_username", user.username, true, StorageTarget.Local)
            storage.put("remembered_user_document", user.document, true, StorageTarget.Local)
            storage.put("remembered_last_name", user.lastName, true, StorageTarget.Local)
            storage.put(
                "remembered_is_business_user",
                if (user.isBusinessUser) "1" else "0",
                true,
                StorageTarget.Local
            )
            storage.put("remembered_customer_id", user.customerId, true, StorageTarget.Local)
            storage.put("avatar_url", user.avatarUrl, true, StorageTarget.Local)
            // Written last, so an exception from an earlier put leaves the flag unset and the
            // whole copy repeats next time.
            storage.putBoolean("is_migrated", true, StorageTarget.Local)
        }
    }
}
