/*
 * Declares a callback that receives each menu click action as an event.
 */
package events

import app.menu3.MenuClickAction

interface EventListener {
    fun onEvent(event: MenuClickAction)
}
