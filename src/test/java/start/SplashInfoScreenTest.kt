package start

import android.os.Looper
import android.widget.TextView
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.infoscreen.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

/**
 * From App's start, on App's own modules: on a device without a WebView the splash's route is the
 * WebView error screen (an info screen, whose view model takes the crash reporter from App's modules),
 * which opens and shows its page's texts.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class SplashInfoScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSplashsRouteOpensAnInfoScreenThatShowsItsPage() {
        awaitAppStart(app)
        AppStartTest.SignedPackage.webViewPackage = null
        ShadowWebView.setCurrentWebViewPackage(null)
        val next = launchSplash(app)!!
        assertEquals("com.rensatec.glomohybrid.infoscreen.webView.error.WebViewErrorActivity", next.component?.className)
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<android.app.Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("WebViewErrorActivity shows:")
        printViews(screen.window.decorView)
        assertEquals(screen.getString(R.string.webview_error_title), screen.findViewById<TextView>(R.id.titleLabel)!!.text.toString())
        assertEquals(screen.getString(R.string.webview_error_description), screen.findViewById<TextView>(R.id.descriptionLabel)!!.text.toString())
    }
}
