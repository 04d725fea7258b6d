package landing

import action.ActionKey
import android.os.Looper
import app.di6.ProviderChainFactory
import app.di6.ServiceFactory
import app.menu.MenuItemsRepository
import app.menu.usecase.MarkMenuItemVisited
import app.statesetup.MenuItemCategory
import app.storage.json.JsonStorageHolder
import app.storage2.StorageRouter
import com.rensatec.slidemenuview.domain.model.MenuItemSpec
import com.rensatec.slidemenuview.domain.model.MenuItems
import component.ComponentContext
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharedstorage.ScopedPreferencesStorage
import slidemenu.menu.MenuDataManager

/**
 * The side menu's data component ("component-dm-menu" among AppBootstrap's extras), built by its
 * definitions (di6 ProviderChainFactory, its use case by ServiceFactory): a tapped item is stored
 * as visited and the menu is told to refresh it.
 */
@RunWith(RobolectricTestRunner::class)
class MenuDataManagerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aVisitedItemIsStoredAndTheMenuRefreshesIt() {
        val router = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
        startKoin {
            modules(module {
                single { MenuItemsRepository(JsonStorageHolder(router)) }
                single<AnalyticsDispatchers> { DefaultAnalyticsDispatchers() }
                factory<MarkMenuItemVisited> { ServiceFactory(this, it) }
                single<MenuDataManager> { ProviderChainFactory(this, it) as MenuDataManager }
            })
        }
        val reward = MenuItemCategory.REWARDS
        val stored = MenuItems(
            listOf("1"),
            listOf(MenuItemSpec(reward.message, listOf("private"), listOf("private"), emptyList()))
        )
        getKoin().get<MenuItemsRepository>().setMenuItems(stored)

        val manager = getKoin().get<MenuDataManager>()
        val heard = mutableListOf<Triple<String, String, Any?>>()
        manager.listeners.add(object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                heard.add(Triple(id, action.toString(), data))
            }
        })
        manager.markItemAsVisited(reward.code)

        val deadline = System.currentTimeMillis() + 5000
        while (heard.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(
            listOf(Triple("component-dm-menu", MenuDataManager.REFRESH_ITEM_KEY.toString(), reward.code to false)),
            heard
        )
        val reread = MenuItemsRepository(JsonStorageHolder(router)).getMenuItems()!!
        assertEquals(true, reread.items.single().isVisited)
    }
}
