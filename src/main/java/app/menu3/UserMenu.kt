/*
 * Immutable snapshot of user state for building a menu, compared by all fields.
 */
package app.menu3

import consent.config.MenuType

data class UserMenu(
        val userName: String?,
        val menuType: MenuType,
        val isProfileSelectorActive: Boolean,
        val userType: String,
        val hasToken: Boolean,
        val lifePoints: Int,
)
