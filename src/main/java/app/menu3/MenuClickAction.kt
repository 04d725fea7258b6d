/*
 * Immutable menu click: item id, route, action type, web origin by default.
 */
package app.menu3

data class MenuClickAction(
        val id: Int,
        val route: String,
        val type: ClickAction,
        val fromWeb: Boolean = true
)
