package push

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Firebase as the project's google-services settings would start it (they are not shipped): test
 * options, and the token that an earlier registration of this device got (Firebase's token server
 * can't be reached from a test), where Firebase keeps it.
 */
object FirebaseTestApp {
    fun holdToken(app: Application, token: String) {
        // An app that an earlier test made stands on that test's context: a new one is made on this one.
        FirebaseApp.getApps(app).forEach { it.delete() }
        // The token is stored before Firebase starts: initializeApp builds FirebaseMessaging at once (an eager
        // component), whose start reads the store on its own thread, and the first store made on a context clears
        // what it finds there (Firebase's check for an app restored from a backup), so a token saved after the start
        // could be cleared. Firebase's store is set to this one in one step: a late task of an earlier test's
        // FirebaseMessaging finds it, rather than making one on that test's context.
        val context = app.applicationContext
        val store = Class.forName("com.google.firebase.messaging.Store").getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(context)
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", "4242", token, version)
        FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, store)
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:4242:android:0f0f").setProjectId("bank")
                .setApiKey("AIzaTestKey").setGcmSenderId("4242").build(),
        )
    }

    /** Firebase keeps its apps and its token store across tests: the ones made here go (its own reset for tests). */
    fun forget(app: Application) {
        FirebaseApp.getApps(app).forEach { it.delete() }
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
    }
}
