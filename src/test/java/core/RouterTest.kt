package core

import android.app.Activity
import android.os.Bundle
import app.landing.viewmodel.Router
import com.rensatec.glomohybrid.base.PageTransition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The router opens the screen of a route with the route's extras, as the splash router asks. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {

    @Test
    fun routeOpensItsScreenWithExtras() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val extras = Bundle().apply { putString("comesFrom", "splash") }

        Router.instance.navigate(activity, "landing", PageTransition.FadeIn.FADE_IN, extras, clearStack = true)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", started.component?.className)
        assertEquals("splash", started.getStringExtra("comesFrom"))
        assertEquals(true, started.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun unknownRouteOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        Router.navigate(activity, "no-such-screen")

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
