package start

import org.junit.experimental.categories.Category
import android.content.ContentProvider
import android.os.Looper
import app.web.WebBridge
import org.robolectric.Shadows.shadowOf
import app.cells.host.CacheRegistry
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.rensatec.glomohybrid.App
import mirazo.CurrentScreenTracker
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentProvider

/**
 * The program's start: App.onCreate starts Koin and runs through the lookups it makes, and its start-up
 * work builds the web host. App loads its modules once a process, so this test runs in its own fork
 * (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class AppStartTest {
    /**
     * What Android has and Robolectric's package manager lacks before the App starts (the secure
     * store checks both): the app's signing certificate, and the providers of its process.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class SignedPackage : ManifestProviders.ProcessProviders() {
        init {
            // The device's web view package (the start's web host checks it), made with the package manager.
            org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webViewPackage)
        }

        companion object {
            /** The device's web view package; null for a device without one. */
            var webViewPackage: PackageInfo? = PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.230" }
        }

        @Implementation
        override fun getPackageInfo(packageName: String, flags: Int): PackageInfo? =
            super.getPackageInfo(packageName, flags)?.apply {
                @Suppress("DEPRECATION")
                if (signatures == null) signatures = arrayOf(Signature("30820122300d06092a864886f70d01010105000382010f00"))
            }
    }

    /** Android names the package that calls a provider; Robolectric's calls name none: here the app calls its own. */
    @Implements(ContentProvider::class)
    class OwnCaller : ShadowContentProvider() {
        @Implementation
        override fun getCallingPackage(): String? = super.getCallingPackage() ?: RuntimeEnvironment.getApplication().packageName
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsKoinAndItsStartUpWorkBuildsTheWebHost() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertNotNull(GlobalContext.get().getOrNull<CurrentScreenTracker>())
        // The start-up worker builds the web host, which registers the pages' bridge.
        val started = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < started) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(CacheRegistry.find("component-id-cells-web-controller") is WebBridge)
    }
}
