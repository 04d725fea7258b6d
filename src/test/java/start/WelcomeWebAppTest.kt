package start

import android.os.Looper
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.webapp.WebAppActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * From App's start, on App's own modules: the welcome's "Become a customer" opens the web app screen,
 * and opens it again once the user has left it (the screen's view model closes its Koin scope when the
 * screen ends).
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class WelcomeWebAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theWebAppScreenOpensAgainAfterTheUserLeftIt() {
        awaitAppStart(app)
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, launchSplash(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(2) {
            welcome.binding.welcomeBottomButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(welcome).nextStartedActivity
            assertEquals(WebAppActivity::class.java.name, next?.component?.className)
            val screen = Robolectric.buildActivity(WebAppActivity::class.java, next).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.get().isFinishing)
            screen.pause().stop().destroy()
        }
    }
}
