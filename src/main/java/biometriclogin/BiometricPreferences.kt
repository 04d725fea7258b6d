package biometriclogin

import android.content.Context

/**
 * The biometric login's count of failed attempts and whether a biometric login waits to be launched
 * once biometrics are available, kept in the app's private preferences.
 */
class BiometricPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("biometric-login", Context.MODE_PRIVATE)

    fun errorCount(): Int = preferences.getInt("biometry-error-count", 0)

    fun saveErrorCount(count: Int) {
        preferences.edit().putInt("biometry-error-count", count).apply()
    }

    fun isLaunchPending(): Boolean = preferences.getBoolean("biometry-launch-pending", false)

    fun setLaunchPending(pending: Boolean) {
        preferences.edit().putBoolean("biometry-launch-pending", pending).apply()
    }

    /** Forgets the user's pending biometric launch. */
    fun clearUserData() {
        preferences.edit().remove("biometry-launch-pending").apply()
    }

    /** Forgets the failed attempts counted so far. */
    fun clearBiometricData() {
        preferences.edit().remove("biometry-error-count").apply()
    }
}
