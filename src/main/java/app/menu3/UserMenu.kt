package app.menu3

import consent.config.Visibility

data class UserMenu(
        val userName: String?,
        val menuType: Visibility,
        val isProfileSelectorActive: Boolean,
        val userType: String,
        val hasToken: Boolean,
        val lifePoints: Int,
)
