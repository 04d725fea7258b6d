package com.rensatec.ui.component.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.menu3.UserMenu
import app.navigation3.IconNavItem
import app.navigation3.NavGroupItem

/**
 * The slide menu of the private screens. Only the members that the screens in the build call are
 * here: its items, the user's menu it shows, the close control's accessibility label and the
 * inflation of its layout (view_slide_menu).
 */
class SlideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The menu's entries; an entry with hidden set is marked as new. */
    var items: List<IconNavItem> = emptyList()

    /** Whether the menu shown is the public one or a signed-in user's. */
    var state: consent.config.Visibility = consent.config.Visibility.PUBLIC

    /** The menu's header (the user's name and settings) and its last entry. */
    var headerItem: NavGroupItem? = null
    var footerItem: IconNavItem? = null

    /** The user's menu (name, type, token) that the screen last gave. */
    var userMenu: UserMenu? = null

    /** What accessibility services read for closing the menu. */
    var closeAccessibilityLabel: CharSequence = context.getString(R.string.menu_close_label)
        private set

    fun setCloseAccessibilityLabel(label: CharSequence) {
        closeAccessibilityLabel = label
    }

    /** Inflates the menu's layout once; later calls keep the views already there. */
    fun inflateMenu() {
        if (childCount == 0) {
            inflate(context, R.layout.view_slide_menu, this)
        }
    }
}
