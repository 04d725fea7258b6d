package landing

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.menu3.UserMenu
import app.statesetup.MenuItemCategory
import com.rensatec.slidemenuview.SlideMenuItemProvider
import consent.config.MenuType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The side menu that di6 loginModule's MenuFactory builds: its pages and their states per kind of user. */
@RunWith(RobolectricTestRunner::class)
class SlideMenuItemsTest {

    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun theMenuHoldsTheSideMenusPagesEachWithItsStatesPerUser() {
        val menu = SlideMenuItemProvider()
        val items = menu.createItems(context).map { it as app.navigation3.IconNavItem }
        // Each item's id and route are those of its MenuItemCategory (the menu settings read them by code).
        assertEquals(MenuItemCategory.values().associate { it.code to it.message }, items.associate { it.id to it.route })
        assertEquals(
            mapOf("no-user" to "enabled", "cached-user" to "enabled", "logged-user" to "enabled"),
            items.first { it.route == "settings" }.arguments,
        )
        assertEquals("logged-user" to "enabled", menu.createHeader(context).arguments!!.entries.single { it.value != "hidden" }.toPair())

        val header = menu.createMenu(context, UserMenu("Ana", MenuType.LOGGED_USER, false, "personal", false, 0))
        assertEquals("hidden", header.centerItem!!.states!!["logged-user"])
    }
}
