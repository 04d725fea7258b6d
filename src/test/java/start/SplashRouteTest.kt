package start

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import app.config2.WebViewVersionDataModel
import app.detection2.ConfigWrapper
import app.detection2.IsWebViewVersionValidUseCase
import app.router2.CountryRouterSplash
import app.securestorage2.KeyValueStorage
import app.storage2.StorageRouter
import app.storage5.AppVersionStorage
import app.user.UserDataRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import sharedstorage.ScopedPreferencesStorage
import user.storage.RememberedUserDataSource

/**
 * Where the splash screen's router sends the user when the splash flow ends (SplashActivity's
 * view model hands the router on): the WebView checks first, then a
 * remembered user, and the welcome once for each new version of the app.
 * Koin is started here with the app's context only, which the stored version name is read through.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val users = RememberedUserDataSource(StorageRouter(MemoryStorage(), ScopedPreferencesStorage(MemoryStorage(), "shared")))
    private val versions = AppVersionStorage(app)

    private val router = CountryRouterSplash(
        IsWebViewVersionValidUseCase(app) {
            listOf(WebViewVersionDataModel("100.0.1", mapOf("android" to "com.google.android.webview")))
        },
        UserDataRepository(users),
        ConfigWrapper(versions),
    )

    @Before
    fun startKoinWithTheAppContext() {
        startKoin { androidContext(app) }
        webView("120.0.6099.230")
    }

    @After
    fun stopKoinOfTheTest() = stopKoin()

    private fun webView(version: String?) = ShadowWebView.setCurrentWebViewPackage(
        version?.let { PackageInfo().apply { packageName = "com.google.android.webview"; versionName = it } }
    )

    /** Runs the router's navigation from a screen as the splash flow's end does, and returns the screen. */
    private fun navigate(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val job = MainScope().launch { router.navigateOnMain(activity, Bundle(), finishActivity = true) }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(job.isCompleted)
        return activity
    }

    private fun opened(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun aNewUserGoesToTheWelcomeAndTheSplashCloses() {
        val activity = navigate()

        assertEquals("com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity", opened(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRememberedUserSeesTheWelcomeOncePerVersionThenTheLanding() {
        users.saveRememberedUser("ana", "12345678")

        assertEquals("com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity", opened(navigate()))
        assertEquals(versions.getVersionName(), versions.storedVersionName)
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", opened(navigate()))
    }

    @Test
    fun theWebViewDecidesBeforeTheUser() {
        webView("99.9")
        assertEquals("com.rensatec.glomohybrid.infoscreen.webView.force.WebViewForceUpdateActivity", opened(navigate()))

        webView(null)
        assertEquals("com.rensatec.glomohybrid.infoscreen.webView.error.WebViewErrorActivity", opened(navigate()))
    }

    /** Local storage in memory, where the storage router keeps the remembered user. */
    internal class MemoryStorage : KeyValueStorage {
        private val values = HashMap<String, Any?>()
        private fun <T> read(key: String, default: T): T? = if (key in values) values[key] as T? else default
        override fun putString(key: String, value: String?, commit: Boolean) { values[key] = value }
        override fun getString(key: String, defaultValue: String?, commit: Boolean) = read(key, defaultValue)
        override fun putLong(key: String, value: Long, commit: Boolean) { values[key] = value }
        override fun getLong(key: String, defaultValue: Long, commit: Boolean) = read(key, defaultValue)
        override fun putBoolean(key: String, value: Boolean, commit: Boolean) { values[key] = value }
        override fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean) = read(key, defaultValue)
        override fun putInt(key: String, value: Int, commit: Boolean) { values[key] = value }
        override fun getInt(key: String, defaultValue: Int, commit: Boolean) = read(key, defaultValue)
        override fun putFloat(key: String, value: Float, commit: Boolean) { values[key] = value }
        override fun getFloat(key: String, defaultValue: Float, commit: Boolean) = read(key, defaultValue)
        override fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean) = true.also { values.putAll(entries) }
        override fun contains(key: String) = key in values
        override fun remove(key: String) { values.remove(key) }
        override fun removeAll(keys: ArrayList<String>) = true.also { keys.forEach(values::remove) }
        override fun keys(): Set<String> = values.keys
        override fun clear(commit: Boolean) = values.clear()
    }
}
