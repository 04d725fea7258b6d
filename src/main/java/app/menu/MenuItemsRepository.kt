/*
 * Caches the menu items in memory, backed by JSON stored under "menu-items". Reads load and parse
 * it only while the cache is empty, and writes update both the cache and the storage.
 */
package app.menu

import com.rensatec.slidemenuview.domain.model.MenuItems
import app.storage.json.JsonStorageHolder

class MenuItemsRepository(val dataSource: JsonStorageHolder) {
    internal var cachedMenuItems: MenuItems? = null

    fun getMenuItems(): MenuItems? {
        // A missing key, a failed read or a parse error yields null and leaves the cache empty, so
        // the next call tries again.
        cachedMenuItems = cachedMenuItems ?: runCatching {
            dataSource.storage.getString(
                "menu-items",
                null
            )
        }
            .mapCatching { json -> json?.let { dataSource.gsonLazy.value.fromJson(it, MenuItems::class.java) } }
            .getOrNull()
        return cachedMenuItems
    }

    fun setMenuItems(menuItems: MenuItems) {
        this.cachedMenuItems = menuItems
        dataSource.storage.put(
            "menu-items",
            dataSource.gsonLazy.value.toJson(menuItems)
        )
    }
}
