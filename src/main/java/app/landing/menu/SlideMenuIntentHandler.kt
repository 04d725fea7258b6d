/*
 * Turns slide-menu view-model actions into Intent2 events for the landing screen. The constructor
 * finds the view model in CacheRegistry and attaches a listener. Each handled action launches a
 * coroutine that sends one event into a channel, and eventFlow exposes that channel to a single
 * collector.
 */
package app.landing.menu

import action.ActionKey
import app.cells.host.CacheRegistry
import component.ComponentContext
import app.navigation3.IconNavItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import ui.menu.SlideMenuViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Intent handler for SlideMenuViewModel actions in the Landing screen.
 *
 * Sends Intent2 events to map menu actions to screen-level intents.
 *
 * @param componentId The component ID
 */
class SlideMenuIntentHandler(hash: Int,componentId: String) : CoroutineScope {
    /**
     * MainScope runs the launched send coroutines on the main dispatcher.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext  get() = scope.coroutineContext
    /**
     * The channel has no buffer, so each send suspends until the collector of eventFlow takes the
     * event.
     */
    private val events = Channel<Intent2>()
    /**
     * consumeAsFlow allows only one collection, and a second collector gets an
     * IllegalStateException.
     */
    val eventFlow = events.consumeAsFlow()

    init {
        // The cast throws ClassCastException when the cached object is not a SlideMenuViewModel.
        val vm = CacheRegistry.get<Any>(hash, componentId) as SlideMenuViewModel
        vm.listeners.add(object : ComponentContext.ActionListener {
            override fun <T> onAction(id: String, action: ActionKey<T>, payload: T) {
                // Other action keys are ignored, and so is a "menu-item-click" whose payload is
                // not an IconNavItem.
                when (action.key) {
                    "menu-item-click" -> if (payload is IconNavItem) launch { handleOnClickItem(payload) }
                    "menu-closed" -> launch { handleMenuClosed() }
                }
            }
        })
    }

    private suspend fun handleMenuClosed() {
        events.send(Intent2.MenuClosed)
    }

    private suspend fun handleOnClickItem(item: IconNavItem) {
        events.send(Intent2.ItemTap(item=item))
    }

    /**
     * Intent2 events emitted for slide menu actions.
     */
    sealed class Intent2 {
        data class ItemTap(val item: IconNavItem) : Intent2()
        object MenuClosed : Intent2()
    }
}
