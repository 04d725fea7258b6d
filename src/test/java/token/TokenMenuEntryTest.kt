package token

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.ComponentActivity
import app.di6.loginModule
import app.di7.DomainModules
import app.menu.binding.populateMenu
import app.menu3.ClickAction
import app.menu3.UserMenu
import app.menu4.MenuFactory
import app.menu5.MenuProcessor
import app.storage2.StorageRouter
import com.rensatec.ui.component.menu.SlideMenuView
import consent.config.MenuType
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage

/**
 * The slide menu's digital token entry: the user's menu processors that the screens ask for by the
 * user's type ("personal"), as the app binds them (di7 DomainModules, loaded after di6 loginModule),
 * put the token generator first in the menu of a user whose token check found a token, filled as
 * the landing screen fills its menu (populateMenu with the app's menu factory).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenMenuEntryTest {
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        stopKoin()
    }

    private fun menuOf(hasToken: Boolean, user: MenuType = MenuType.LOGGED_USER): SlideMenuView {
        val koin = GlobalContext.get()
        return SlideMenuView(screen.get()).apply {
            populateMenu(koin.get<MenuFactory>(), UserMenu("ANA", user, false, "personal", hasToken, 0), koin.get<List<MenuProcessor>>(named("personal")))
        }
    }

    private fun firstRow(menu: SlideMenuView): View {
        val list = menu.findViewById<RecyclerView>(com.rensatec.ui.component.menu.R.id.recyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    @Test
    fun aUserWithATokenGetsTheTokenGeneratorFirstInTheMenu() {
        startKoin {
            androidContext(screen.get().application)
            modules(loginModule, DomainModules.domainModule, module {
                single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
            })
        }

        val entry = menuOf(hasToken = true).items.first()
        assertEquals("melvaVoGenerator", entry.route)
        assertEquals(screen.get().getString(com.rensatec.slidemenuview.R.string.ui_menu_digital_token), entry.text)
        assertEquals(ClickAction.CUSTOM, ClickAction.fromValue(entry.iconName))
        // Shown to a signed-in user only.
        assertEquals(mapOf("no-user" to "hidden", "cached-user" to "hidden", "logged-user" to "enabled"), entry.arguments)

        assertTrue(menuOf(hasToken = false).items.none { it.route == "melvaVoGenerator" })
        // The menu's rows apply each entry's state for the menu's user: a remembered user (the landing's public menu)
        // doesn't see the entry, a signed-in user does.
        val remembered = menuOf(hasToken = true, user = MenuType.CACHED_USER)
        assertEquals("melvaVoGenerator", remembered.items.first().route)
        assertEquals(View.GONE, firstRow(remembered).visibility)
        assertEquals(View.VISIBLE, firstRow(menuOf(hasToken = true)).visibility)
    }
}
