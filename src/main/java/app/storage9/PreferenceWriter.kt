/*
 * Stores a nullable Boolean entry in private SharedPreferences under its key.
 */
package app.storage9

import android.content.Context
import app.action.BaseAction
import wrapper.AppContextHolder
import app.session.state.KeyValueEntry

class PreferenceWriter(val storage: AppContextHolder) : BaseAction<KeyValueEntry<Boolean?>>() {

    override fun persist(entry: KeyValueEntry<Boolean?>) {
        val key = entry.key
        val value = entry.value
        val editor = storage.delegate.context
            .getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE).edit()
        // A null value removes the key, so later reads fall back to their default.
        if (value != null) {
            editor.putBoolean(key, value)
        } else {
            editor.remove(key)
        }
        // apply updates memory now and writes to disk asynchronously.
        editor.apply()
    }

}
