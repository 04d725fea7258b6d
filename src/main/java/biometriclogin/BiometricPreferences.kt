package biometriclogin

import android.content.Context

/** The biometric login's count of failed attempts, kept in the app's private preferences. */
class BiometricPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("biometric-login", Context.MODE_PRIVATE)

    fun errorCount(): Int = preferences.getInt("biometry-error-count", 0)

    fun saveErrorCount(count: Int) {
        preferences.edit().putInt("biometry-error-count", count).apply()
    }
}
