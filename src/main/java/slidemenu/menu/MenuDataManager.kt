/*
 * Records that a menu item was visited, then emits a refresh event for that item. The use case is
 * resolved through the Koin holder on first use and cached, and the work is launched in a
 * main-thread scope.
 */
package slidemenu.menu

import action.ActionKey
import app.menu.usecase.MarkMenuItemVisited
import component.BaseComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import core.dispatchers.AnalyticsDispatchers

class MenuDataManager constructor(
    private val useCaseFactory: KoinComponentHolder,
    private val dispatchers: AnalyticsDispatchers
) : BaseComponent() {

    companion object {
        /**
         * The payload is an item id paired with a flag, and this class sends only false as the
         * flag.
         */
        val REFRESH_ITEM_KEY = ActionKey<Pair<Int, Boolean>>("action-menu-refresh-item")
    }

    override val id: String = "component-dm-menu"

    private val scope: CoroutineScope = MainScope()

    /**
     * Resolution happens on first access, which is inside the background context, and the instance
     * is then reused.
     */
    private val useCaseLazy: Lazy<MarkMenuItemVisited> = lazy {
        useCaseFactory
            .get<MarkMenuItemVisited>()
    }

    // Marks the item as visited off the main thread, then asks the menu to refresh that item.
    fun markItemAsVisited(itemId: Int) {
        scope.launch {
            withContext(dispatchers.background()) {
                useCaseLazy.value.transform(itemId)
            }
            // This runs on the main dispatcher only after transform has completed, and if
            // transform throws, no event is emitted.
            emit(REFRESH_ITEM_KEY, itemId to false)
        }
    }
}
