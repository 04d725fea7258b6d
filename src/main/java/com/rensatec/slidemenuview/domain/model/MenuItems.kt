/*
 * Holds menu item specs and derives, without mutating them, whether unvisited featured items
 * remain.
 */
package com.rensatec.slidemenuview.domain.model

import androidx.annotation.Keep

@Keep
data class MenuItems(
    val version: List<String> = emptyList(),
    val items: List<MenuItemSpec> = emptyList()
) {
    /**
     * Never null: false for an empty list, true once any unvisited item has a featured entry.
     */
    fun hasFeatures(): Boolean? = items.any { it.isFeatured.isNotEmpty() && !it.isVisited }

    /**
     * Marks only a matching item with featured entries; with an unknown id the copy equals the
     * original.
     */
    fun markAsVisited(id: String): MenuItems {
        val updatedItems = items.map { item ->
            if (item.id == id && item.isFeatured.isNotEmpty()) {
                item.copy(isVisited = true)
            } else {
                item
            }
        }
        return copy(items = updatedItems)
    }

    companion object {
        @JvmField
        val EMPTY = MenuItems()
    }
}
