package app.storage5

import android.content.SharedPreferences

/**
 * On construction, writes false to the user-is-logged preference through apply.
 */
class UserSessionPreferences(val preferences: SharedPreferences) {
    init {
        preferences.edit().putBoolean("user-is-logged", false).apply()
    }
}
