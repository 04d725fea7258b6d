/*
 * Handles side-menu selections in two steps. selectItem stores the item as pending, and
 * performNavigation later consumes it once: it marks the item visited, passes it to each
 * interceptor, routes it by special route name or by click type, then clears it. Services are
 * resolved lazily from the provider, so a missing loader or user store only matters in the branch
 * that uses it. The consumed-state LiveData only echoes what setItemConsumed receives.
 */
package app.menu4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action2.KoinServiceHolder
import app.landing.viewmodel.Navigator
import app.menu3.MenuClickAction
import app.menu3.ClickAction
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.settings.callback.ResultListener
import app.storage5.UserSessionPreferences
import app.webchannel.WebChannel
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import com.rensatec.glomohybrid.base.PageTransition
import events.EventListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.inject
import slidemenu.menu.MenuDataManager
import ui.viewmodel.LoaderViewModel

class DefaultMenuDelegate(
    provider: KoinServiceHolder,
    loaderId: String,
    private val router: Navigator,
    private val interceptors: List<EventListener>,
    private val mobileServices: ResultListener
): MenuDelegate {

    /**
     * MainScope runs on the main dispatcher, so the loader and router calls made from the
     * collected flow happen on the main thread.
     */
    private val scope = MainScope()

    private val consumedState = MutableLiveData<Pair<Int, Boolean>>()
    private val analytics by provider.inject<WebChannel>()
    private val navigationFlowSource by provider.inject<NavigationFlowSource>()
    private val menuDataManager by provider.inject<MenuDataManager>()
    /**
     * The store is cast as nullable; when resolution yields null, PRIVATE_PAGE items are silently
     * ignored.
     */
    private val userStore by lazy { provider.resolve<Any?>("user-store-datasource") as UserSessionPreferences? }
    /**
     * requireNotNull throws on first access if loaderId resolves to null, but only the non-web
     * PAGE branch reads it.
     */
    private val loader by lazy { requireNotNull(provider.resolve<Any?>(loaderId)) as LoaderViewModel }

    private var listener: MenuItemListener? = null
    /**
     * A later selectItem replaces an item that has not yet been performed.
     */
    private var pendingItem: MenuClickAction? = null

    override fun setItemConsumed(menuItemConsumed: Pair<Int, Boolean>) {
        consumedState.value = menuItemConsumed
    }

    override fun setNavigationListener(navigationListener: IxleNiaViewModel) {
        // A IxleNiaViewModel is stored as the MenuItemListener, which only NAVIGATION_MENU items
        // reach.
        listener = navigationListener
    }

    override fun selectItem(item: MenuClickAction) {
        val source = if (item.fromWeb) "browser" else "login"
        Logger.log("[SIDEBAR][$source] selected item: ${item.route ?: ""}")
        pendingItem = item
    }

    override fun getConsumedState(): LiveData<Pair<Int, Boolean>> {
        return consumedState
    }

    override fun performNavigation() {
        // With nothing selected this returns early, so extra calls do nothing until the next
        // selection.
        val item = pendingItem ?: return
        menuDataManager.markItemAsVisited(item.id)

        // Interceptors see every item, including analytics-only routes, before any routing
        // happens.
        interceptors.forEach { it.onEvent(item) }

        when {
            // Route names win over type, so an appFeedback or logout item only sends its analytics
            // event, whatever its type.
            item.route == "appFeedback" -> analytics.connect("global_navigation_to_appFeedback")
            item.route == "logout" -> analytics.connect("global_launch_logout_clicked")
            else -> when (item.type) {
                ClickAction.PAGE -> if (item.fromWeb) {
                    router.openRoute(item.route)
                } else {
                    // Only non-web route items wait for the page load: the loader shows on Idle
                    // and hides on Loaded before the start of ixlenia.
                    scope.launch {
                        navigationFlowSource.navigationFlow(item.route, true).collect { state ->
                            when (state) {
                                is WebLoadState.Idle -> loader.setLoaderVisible(true)

                                is WebLoadState.Loaded -> {
                                    loader.setLoaderVisible(false)
                                    // This runs for every Loaded state the flow emits.
                                    router.startRoute("ixlenia", PageTransition.SlideLeft.SLIDE_LEFT)
                                }

                                else -> Unit
                            }
                        }
                    }

                }

                ClickAction.PRIVATE_PAGE -> {
                    val store = userStore
                    // A missing flag defaults to false, which blocks the route the same way a
                    // logged-out user does.
                    if (store != null && store.preferences.getBoolean("user-is-logged", false)) {
                        router.openRoute(item.route)
                    }
                }

                ClickAction.SERVICE -> router.ensureServices(item.route, mobileServices)
                ClickAction.SUPPORT -> router.dial(item.route)
                // Without a listener set through setNavigationListener, CUSTOM items do nothing.
                ClickAction.CUSTOM -> listener?.onItemSelected(item)
                else -> Unit
            }
        }

        // This is cleared while a PAGE coroutine may still be collecting; that coroutine already
        // holds its own route.
        pendingItem = null
    }
}
