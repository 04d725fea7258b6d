package app.menu.usecase

import app.menu.MenuItemsRepository
import app.util.functional.Transformer
import com.rensatec.slidemenuview.domain.model.MenuItems

/**
 * Keeps the stored menu items in line with the installed application version.
 */
class MenuVersionUpdater(private val menuRepository: MenuItemsRepository) : Transformer<Any?, Unit> {

    /**
     * Only parameter entries whose version list holds this exact string are ever stored.
     */
    private val currentVersion: String = "25.60.22"

    /**
     * The list cast is unchecked, so wrong element types fail only when an element is read.
     */
    override fun transform(param: Any?) {
        return updateVersion(param as List<MenuItems>)
    }

    /**
     * Updates the saved menu preferences based on the current app version [currentVersion].
     *
     * This method performs the following logic:
     * 1. If the menu items stored in the [menuRepository] do not support the installed [currentVersion],
     *    the cached items and the stored menu preferences are purged.
     * 2. Identifies the menu [params] entry that contains the [currentVersion]; without one nothing is stored.
     * 3. If the stored menu items already supported the [currentVersion], their visited flags are merged
     *    into that entry.
     * 4. Stores that entry in the [menuRepository].
     *
     * @param params A list containing all available [MenuItems] configurations, typically
     * received from a remote source or local resource.
     */
    fun updateVersion(params: List<MenuItems>) {
        // Retrieve all the menu repository / datasource full set of variations
        val repository = menuRepository

        val menuItems = repository.getMenuItems() ?: MenuItems.EMPTY
        val installedVersions = menuItems.version

        // A null version list counts as unsupported, so a first install also purges.
        if (!(installedVersions ?: emptyList()).contains(currentVersion)) {
            // If the stored items do not contain the current version,
            // they are not representative yet: purge the cached ones
            repository.cachedMenuItems = null
            // Purge local preferences (at least these related to the menu)
            repository.dataSource.storage.put("menu-items", null)
        }

        // Retrieve the menu items which version is the same as the installed APK
        var menuVersions = params.firstOrNull { it.version.contains(currentVersion) } ?: return
        // Flags are merged only when the stored items already supported the current version;
        // otherwise the new entry keeps its own flags.
        if ((menuItems.version ?: emptyList()).contains(currentVersion)) {
            // If the stored version contains the current version,
            // its main keys come from the same owner so we have to
            // keep visited flags from the older one and set it into the new one.
            val repositoryItems = menuItems.items
            val newItems = menuVersions.items
            // Items are matched by id; items that are new in this version start unvisited, and
            // stored items missing from it are dropped.
            val updatedItems = newItems.map { menuItem ->
                // find previous flag to merge with actual one menu.
                val previousVisitedFlag = repositoryItems.find { it.id == menuItem.id }?.isVisited ?: false
                menuItem.copy(isVisited = previousVisitedFlag)
            }
            menuVersions = menuVersions.copy(items = updatedItems)
        }
        repository.setMenuItems(menuVersions)
    }
}
