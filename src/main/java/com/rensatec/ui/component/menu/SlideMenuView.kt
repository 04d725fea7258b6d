package com.rensatec.ui.component.menu

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.menu.ui.MenuItemAdapter
import app.menu3.UserMenu
import com.rensatec.ui.component.menu.view.recycler.MenuRecyclerView
import app.navigation3.IconNavItem
import app.navigation3.NavGroupItem
import providers.CellsViewModelProviders
import ui.menu.SlideMenuViewModel
import ui.menu.HeaderClickLambda
import ui.menu.MenuItemLambda
import ui.menu.MenuToggleReference
import consent.config.MenuType
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView

/**
 * The slide menu of the private screens. Only the members that the screens in the build call are
 * here: its items (shown in its list, each tap reported to its view model), the user's menu it
 * shows, the close control's accessibility label and the inflation of its layout (view_slide_menu).
 */
class SlideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The menu's entries, shown in its list; an entry with hidden set is marked as new. */
    var items: List<IconNavItem> = emptyList()
        set(value) {
            field = value
            refreshItems()
        }

    /** Whether the menu shown is the public one or a signed-in user's. */
    var state: consent.config.Visibility = consent.config.Visibility.PUBLIC

    /** Sets [state] by its name (public or private, in any case). */
    fun setState(name: String) {
        state = consent.config.Visibility.valueOf(name.uppercase(java.util.Locale.ROOT))
    }

    /** The menu's header (the user's name and settings) and its last entry, shown in their rows. */
    var headerItem: NavGroupItem? = null
        set(value) {
            field = value
            refreshHeader()
        }
    var footerItem: IconNavItem? = null
        set(value) {
            field = value
            refreshFooter()
        }

    /** The user's menu (name, type, token) that the screen last gave. */
    var userMenu: UserMenu? = null

    /** The key under which the entries' states are read for the menu's user (as UserMenuFilter reads them). */
    private val stateKey: String?
        get() = when (userMenu?.menuType) {
            MenuType.NO_USER -> "no-user"
            MenuType.CACHED_USER -> "cached-user"
            MenuType.LOGGED_USER -> "logged-user"
            null -> null
        }

    /** What accessibility services read for closing the menu. */
    var closeAccessibilityLabel: CharSequence = context.getString(R.string.menu_close_label)
        private set

    fun setCloseAccessibilityLabel(label: CharSequence) {
        closeAccessibilityLabel = label
    }

    /**
     * The menu's view model, registered under this view's id in its screen (where the screen's
     * handlers read it): its toggle opens and closes the menu, its events report items tapped and
     * the menu opened or closed.
     */
    val menuContainer: SlideMenuViewModel = CellsViewModelProviders.of(context, SlideMenuViewModel::class.java, id)

    /** The menu's content: the user's items, or their loading. */
    val menuContent = MenuContent()

    inner class MenuContent {
        var isLoading = false
            private set

        fun showLoading(show: Boolean) {
            isLoading = show
        }
    }

    /** The list of the menu's entries (view_slide_menu's recyclerView); a tapped entry is reported as an item click. */
    private val itemsAdapter = MenuItemAdapter().apply {
        onItemClick = { item -> menuContainer.fire(SlideMenuViewModel.itemClickEvent, item) }
    }

    /** Shows the current [items] in the menu's list. */
    fun refreshItems() {
        itemsAdapter.itemTag = stateKey
        itemsAdapter.items = items
        itemsAdapter.notifyDataSetChanged()
    }

    /** The route of the item shown as selected. */
    var selectedRoute: String? = null
        private set

    init {
        inflateMenu()
        visibility = GONE
        // The menu shows while its toggle is on, and reports itself opened or closed.
        menuContainer.toggle.observeForever(MenuToggleReference(this))
        menuContainer.headerText.observeForever { MenuItemLambda(this, 0)(it) }
    }

    /**
     * Shows or hides the menu as its toggle says, and reports it opened or closed once the change is shown (on
     * the main loop's next turn, as a sliding menu reports its animation's end): what the tap that closes it
     * starts (the web page's reactions to an item) runs first.
     */
    fun toggle(open: Boolean?) {
        val event = if (open == true) SlideMenuViewModel.openedEvent else SlideMenuViewModel.closedEvent
        visibility = if (open == true) VISIBLE else GONE
        Handler(Looper.getMainLooper()).post { menuContainer.fire(event, null) }
    }

    /** The header row: the user's name and lines; a tap reports the header, its third line reports that line. */
    private fun refreshHeader() {
        val view = findViewById<HeaderMenuItemView>(R.id.headerMenuItemView) ?: return
        val item = headerItem
        view.visibility = if (item == null) GONE else VISIBLE
        item ?: return
        view.bind(item, stateKey.orEmpty())
        view.setOnClickListener { HeaderClickLambda(view, this, item)(item) }
        view.headerThirdLineClickListener = { MenuItemLambda(this, 1)(it) }
    }

    /** The footer row: the menu's last entry, which a tap reports as an item click. */
    private fun refreshFooter() {
        val view = findViewById<MenuItemView>(R.id.footerMenuItemView) ?: return
        val item = footerItem
        view.visibility = if (item == null) GONE else VISIBLE
        item ?: return
        view.bind(item, stateKey)
        view.setOnClickListener {
            view.isChecked = true
            menuContainer.fire(SlideMenuViewModel.itemClickEvent, item)
        }
    }

    fun isOpen(): Boolean = menuContainer.toggle.value == true

    fun close() = SlideMenuViewModel.setOpen(menuContainer, false)

    companion object {
        /** Shows [text] as the header's title. */
        @JvmStatic
        fun setHeaderText(menu: SlideMenuView, text: String?) =
            menu.findViewById<HeaderMenuItemView>(R.id.headerMenuItemView)?.setHeaderTitleText(text)
    }

    /** Shows the item of [route] as the selected one ([animate]: with the list's animation). */
    fun selectItem(route: String, animate: Boolean) {
        selectedRoute = route
        itemsAdapter.selectPosition(items.indexOfFirst { it.route == route })
    }

    /** Takes away the user's menu: its header, items and last entry. */
    fun clearMenu() {
        userMenu = null
        headerItem = null
        items = emptyList()
        footerItem = null
    }

    /** Inflates the menu's layout once; later calls keep the views already there. */
    fun inflateMenu() {
        if (childCount == 0) {
            inflate(context, R.layout.view_slide_menu, this)
            ViewCompat.requireViewById<MenuRecyclerView>(this, R.id.recyclerView).adapter = itemsAdapter
        }
    }
}
