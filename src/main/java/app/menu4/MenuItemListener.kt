package app.menu4

import app.menu3.MenuClickAction

/**
 * Listener interface for menu item selections
 */
fun interface MenuItemListener {
    /**
     * A single abstract method, so a lambda can be passed as the listener.
     */
    fun onItemSelected(item: MenuClickAction)
}
