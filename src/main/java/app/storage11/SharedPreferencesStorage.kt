/*
 * Stores the value under key in the private "uid.id" shared preferences and ends any storage
 * chain, because its fallback is always null.
 */
package app.storage11

import android.content.Context

class SharedPreferencesStorage(
    context: Context,
    private val key: String?
) : Storage() {

    private val prefs =
        context.getSharedPreferences(
            "uid.id",
            Context.MODE_PRIVATE
        )

    private val fallback: Storage? = null

    override fun load(): String? {
        return prefs.getString(key, null)
    }

    override fun save(value: String?) {
        if (value == null) return
        // Saving null leaves any stored value in place, and apply commits the edit asynchronously.
        val editor = prefs.edit() ?: return
        editor.putString(key, value)
        editor.apply()
    }

    override fun getNext(): Storage? {
        return fallback
    }
}
