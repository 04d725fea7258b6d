package usercard

import cardstyle.CardStyle

/**
 * The landing's user card: the name it shows, its [style], whether it is selected, the profile
 * key (the account type's code), whether the user's token is active, and its position.
 */
data class UserCardModel(
    val alias: String?,
    val style: CardStyle,
    val selected: Boolean,
    val profileKey: String,
    val isTokenActive: Boolean,
    val position: Int,
)
