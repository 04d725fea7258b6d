/*
 * Enriches menu items from the stored menu specs. An item whose id matches a spec first gets a
 * visibility state for each user kind, then a selected flag. Items with no matching spec pass
 * through both steps unchanged, and the output keeps the input order.
 */
package app.menu5

import app.menu.binding.buildMenuItem
import app.menu.usecase.MenuItemsSource
import app.messages.DefaultErrorMessageSource
import app.messages.ErrorMessageSource
import app.menu3.UserMenu
import app.navigation3.IconNavItem
import com.rensatec.slidemenuview.domain.model.MenuItemSpec
import consent.config.VisibilityState

class SpecMenuProcessor(
    private val getMenuUseCase: MenuItemsSource
) : MenuProcessor {
    /**
     * An item matches a spec when getMessage of the item's id equals the spec's id. Both passes
     * look specs up this way.
     */
    private val menuIdMapper: ErrorMessageSource = DefaultErrorMessageSource();
    override fun processItems(menuItems: List<IconNavItem>, userMenu: UserMenu): List<IconNavItem> {
        // If no items are stored, the items come back unchanged, with no arguments or featured flag
        // added.
        val loadedItems = getMenuUseCase.repository.getMenuItems() ?: return menuItems
        return menuItems.asSequence().map { item ->
            val spec = loadedItems.items.find { it.id == menuIdMapper.getMessage(item.id) }

            if (spec != null) {
                // These three keys are the same strings that UserMenuFilter picks for each
                // MenuType.
                item.buildMenuItem(states = mapOf(
                    "no-user" to visibilityOf(spec,"public"),
                    "cached-user" to visibilityOf(spec,"cached"),
                    "logged-user" to visibilityOf(spec,"private")
                ))
            } else {
                item
            }
        }.map { item ->
            val spec = loadedItems.items.find { it.id == menuIdMapper.getMessage(item.id) }
            if (spec != null) {
                // An item is selected only when isFeatured is non-empty and isVisited is false.
                // For example, a featured spec with isVisited true leaves the item unselected.
                item.buildMenuItem(selected = spec.isFeatured.isNotEmpty() && !spec.isVisited)
            } else {
                item
            }
        }.toList()
    }

    companion object {
        private fun visibilityOf(spec: MenuItemSpec, scope: String): String {
            return when {
                // Hidden takes precedence over enabled, so a scope found in both is hidden. A
                // scope found in neither is disabled.
                scope in spec.isHidden -> VisibilityState.HIDDEN.value
                scope in spec.isEnabled -> VisibilityState.ENABLED.value
                else -> VisibilityState.DISABLED.value
            }
        }
    }
}
