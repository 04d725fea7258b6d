package start

import android.os.Looper
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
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

/**
 * From App's start the welcome's "Log in" opens the web screen (whose delegate awaits the app-ready action
 * on the app's one tracker); the user backs out of the app and taps the launcher icon again in the same
 * process: the splash goes on as at the first launch and opens the welcome again.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LaterLaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLaterLaunchAfterTheWebScreenGoesOn() {
        awaitAppStart(app)
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, launchSplash(app)).setup()
        welcome.get().binding.welcomeTopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(IxleNiaActivity::class.java, shadowOf(welcome.get()).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        web.pause().stop().destroy()
        welcome.pause().stop().destroy()
        assertEquals(WelcomeDistributionActivity::class.java.name, launchSplash(app)?.component?.className)
    }
}
