/*
 * A choice icon is either a drawable resource or initials text.
 */
package ui.choice

import androidx.annotation.DrawableRes

sealed class ChoiceIcon {
    data class Icon(@DrawableRes val iconResId: Int) : ChoiceIcon()
    data class InitialsIcon(val initials: String) : ChoiceIcon()
}
