/*
 * Describes one page by its operation, route and component definitions, with EMPTY as a shared
 * instance holding blank strings and no components.
 */
package com.rensatec.cellscore.web.data

import com.rensatec.cellscore.web.data.component.ComponentDefinition

data class CellsPage(
    val operation: String = String(),
    val route: String = String(),
    val components: List<ComponentDefinition> = emptyList()
) {
    companion object {
        val EMPTY = CellsPage()
    }
}
