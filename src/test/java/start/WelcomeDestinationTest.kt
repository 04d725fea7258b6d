package start

import android.app.Activity
import android.os.Looper
import app.router2.WelcomeAction
import app.router2.WelcomeActionLauncher
import app.router2.WelcomeViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Where the welcome screen sends the user, through the welcome router as its actions launch it.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeDestinationTest {

    private fun launch(action: WelcomeAction): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainScope().launch { WelcomeActionLauncher(WelcomeViewModel(), action, activity).launch() }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun exitOpensTheLandingAndClosesTheWelcome() {
        val activity = launch(WelcomeAction.Exit)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun welcomeOpensIxleNiaAndClosesTheWelcome() {
        val activity = launch(WelcomeAction.Welcome)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity", next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun initialOpensNothing() {
        val activity = launch(WelcomeAction.Initial)

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
