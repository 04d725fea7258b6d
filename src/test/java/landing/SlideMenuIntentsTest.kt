package landing

import android.os.Looper
import app.cells.host.CacheRegistry
import app.landing.menu.SlideMenuIntentHandler
import app.navigation3.IconNavItem
import app.settings.ImageId
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.menu.SlideMenuViewModel

/**
 * The landing screen's slide menu (its view model, through which LandingActivity makes the handler):
 * a tapped item and
 * the menu's closing reach the screen as its intents, in order; the menu's other actions don't.
 */
@RunWith(RobolectricTestRunner::class)
class SlideMenuIntentsTest {

    @Test
    fun theMenusItemTapAndClosingReachTheLandingAsItsIntents() {
        val menu = SlideMenuViewModel(RuntimeEnvironment.getApplication())
        val screen = Any()
        CacheRegistry.register("slideMenuView", screen.hashCode(), menu)
        val handler = SlideMenuIntentHandler(screen.hashCode(), "slideMenuView")
        val intents = mutableListOf<SlideMenuIntentHandler.Intent2>()
        val scope = MainScope()
        scope.launch { handler.eventFlow.toList(intents) }

        val item = IconNavItem(7, "payments", ImageId(), "Payments", null, null, false, null)
        menu.fire(SlideMenuViewModel.itemClickEvent, item)
        SlideMenuViewModel.setOpen(menu, false)
        menu.fire(SlideMenuViewModel.closedEvent, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(SlideMenuIntentHandler.Intent2.ItemTap(item), SlideMenuIntentHandler.Intent2.MenuClosed), intents)
        assertEquals(false, menu.toggle.value)
        scope.cancel()
    }
}
