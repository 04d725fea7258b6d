package start

import org.junit.experimental.categories.Category
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics2.AnalyticsTracker
import app.action2.KoinServiceHolder
import app.cells.host.CacheRegistry
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rennemex.root.RootServiceConnection

/**
 * The launcher after App's start, on App's own modules: SplashActivity, as the launch intent opens it,
 * runs its steps (the settings fetch fails here, no settings host being configured, and the flow goes
 * on as the splash does on that error) and sends a new user to the welcome screen, which offers the
 * sign-up. Its own fork, as AppStartTest (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class StartToWelcomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLauncherSendsANewUserToTheWelcomeScreen() {
        val deadline = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        // Android binds the app's own root service; Robolectric's binding is handed the service's binder.
        val root = Robolectric.buildService(RootService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RootService::class.java), root.onBind(android.content.Intent(app, RootService::class.java)))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        println("SplashActivity shows:")
        printViews(splash.window.decorView)
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeDistributionActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
        // The splash's root check tracks its outcome: it has made the analytics tracker, which registers itself as the
        // component that the pages' analytics look up (component-dm-analytics, as the user-type selector's do).
        assertTrue(KoinServiceHolder(0).resolve<Any?>("component-dm-analytics") is AnalyticsTracker)
        // The root check went through the app's root service, which it binds and lets go.
        assertTrue(shadowOf(app).unboundServiceConnections.single() is RootServiceConnection)

        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("WelcomeDistributionActivity shows:")
        printViews(welcome.window.decorView)
        assertEquals(View.VISIBLE, welcome.binding.newUserContent.visibility)
    }
}

/** Prints the views that [view] shows, with their ids and texts (the start command's output). */
internal fun printViews(view: View, indent: String = "  ") {
    if (view.visibility != View.VISIBLE) return
    val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
    println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
    if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
}
