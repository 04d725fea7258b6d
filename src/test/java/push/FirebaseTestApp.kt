package push

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The token that an earlier registration of this device got (Firebase's token server can't be
 * reached from a test), where Firebase keeps it: the store of the Firebase that the manifest's
 * provider started from the app's settings (sender 4242).
 */
object FirebaseTestApp {
    fun holdToken(app: Application, token: String) {
        val context = app.applicationContext
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", "4242", token, version)
    }
}
