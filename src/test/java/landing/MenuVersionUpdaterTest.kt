package landing

import app.menu.MenuItemsRepository
import app.menu.usecase.MenuVersionUpdater
import app.storage.json.JsonStorageHolder
import app.storage2.StorageRouter
import com.rensatec.slidemenuview.domain.model.MenuItemSpec
import com.rensatec.slidemenuview.domain.model.MenuItems
import login.RememberedUserStorageTest.MemoryStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage

/**
 * The slide menu's items against the installed version (25.60.22), on the storage router's
 * "menu-items" key as the menu repository keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class MenuVersionUpdaterTest {

    private val local = MemoryStore()
    private val router = StorageRouter(local, ScopedPreferencesStorage(MemoryStore(), "glomo"))

    private fun freshRepository() = MenuItemsRepository(JsonStorageHolder(router))
    private fun item(id: String, visited: Boolean = false) =
        MenuItemSpec(id, listOf("private"), listOf("private"), emptyList(), visited)

    @Test
    fun theEntryOfTheInstalledVersionIsStored() {
        val old = MenuItems(listOf("1.0"), listOf(item("cards")))
        val current = MenuItems(listOf("25.60.22", "25.60.23"), listOf(item("cards"), item("loans")))

        MenuVersionUpdater(freshRepository()).transform(listOf(old, current))

        assertEquals(current, freshRepository().getMenuItems())
    }

    @Test
    fun visitedFlagsSurviveOnlyWithinTheSameVersion() {
        val repository = freshRepository()
        repository.setMenuItems(MenuItems(listOf("25.60.22"), listOf(item("cards", visited = true), item("gone", visited = true))))
        val update = MenuItems(listOf("25.60.22"), listOf(item("cards"), item("loans", visited = true)))

        MenuVersionUpdater(repository).updateVersion(listOf(update))

        // The stored flag wins for known items; a new item starts unvisited; dropped ones go.
        assertEquals(listOf(item("cards", visited = true), item("loans")), freshRepository().getMenuItems()!!.items)

        // Items stored for another version are purged: the new entry keeps its own flags.
        freshRepository().setMenuItems(MenuItems(listOf("24.1"), listOf(item("loans"))))
        MenuVersionUpdater(freshRepository()).updateVersion(listOf(update))
        assertEquals(update, freshRepository().getMenuItems())
    }

    @Test
    fun noEntryForTheInstalledVersionClearsTheStoredItems() {
        freshRepository().setMenuItems(MenuItems(listOf("24.1"), listOf(item("cards"))))

        MenuVersionUpdater(freshRepository()).updateVersion(listOf(MenuItems(listOf("26.0"), listOf(item("cards")))))

        assertNull(local.values["menu-items"])
        assertNull(freshRepository().getMenuItems())
    }
}
