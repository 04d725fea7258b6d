package app.menu

import com.rensatec.slidemenuview.domain.model.MenuItems
import app.storage.json.JsonStorageHolder
import storage.getStringWithDefaults
import storage.putWithDefaults

/**
 * Caches menu items in memory after the first successful read from JSON storage.
 */
internal class MenuItemsRepository(private val dataSource: JsonStorageHolder) {
    private var menuItems: MenuItems? = null

    fun getMenuItems(): MenuItems? {
        // Storage or parse failures yield null and are retried on the next call, since null is not
        // cached.
        menuItems = menuItems ?: runCatching {
            dataSource.storage.getStringWithDefaults(
                "menu-items",
                null
            )
        }
            .mapCatching { json -> json?.let { dataSource.gsonLazy.value.fromJson(it, MenuItems::class.java) } }
            .getOrNull()
        return menuItems
    }

    fun setMenuItems(menuItems: MenuItems) {
        // Updates the cache first so readers see the new items even if persisting throws.
        this.menuItems = menuItems
        dataSource.storage.putWithDefaults(
            "menu-items",
            dataSource.gsonLazy.value.toJson(menuItems)
        )
    }
}
