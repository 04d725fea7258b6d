/*
 * Moves a remembered user kept as JSON in a private SharedPreferences file into
 * RememberedUserDataSource. migrate reads and parses the entry through the helper, saves username
 * and document, and only then deletes the old key, so an exception from the save leaves the legacy
 * entry to be read again on a later run.
 */
package remembereduser

import android.content.Context
import com.rensatec.glomo.user.domain.model.LegacyRememberedUser
import com.google.gson.Gson
import user.storage.RememberedUserDataSource
import migration.Migration

internal class LegacyRememberedUserMigrator(
    private val context: Context,
    private val rememberedUserDataSource: RememberedUserDataSource
) : Migration {

    private val gson by lazy { Gson() }

    override fun migrate() {
        val legacyUser = getLegacyRememberedUserFromDataManager()
        if (legacyUser != null) {
            rememberedUserDataSource.saveRememberedUser(legacyUser.username, legacyUser.document)

            val storage = context.getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE)
            if (storage.contains("remembered-user")) {
                context.getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE)
                    .edit().remove("remembered-user").apply()
            }
        }
    }

    private fun getLegacyRememberedUserFromDataManager(): LegacyRememberedUser? {
        val storage = context.getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE)
        val userJson = storage.getString("remembered-user", null)
        // Returns null when the key is absent; JSON that Gson cannot parse makes fromJson throw,
        // and that exception propagates out of migrate.
        return userJson?.let { gson.fromJson(it, LegacyRememberedUser::class.java) }
    }
}
