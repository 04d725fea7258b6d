/*
 * Sealed set of two cases that both carry selectedOption; only UserRemembered also carries a
 * RememberedUser.
 */
package userselection

import user.RememberedUser

sealed class UserSelection {
    data class UserNew(
        val selectedOption: String
    ): UserSelection()
    data class UserRemembered(
        val user: RememberedUser,
        val selectedOption: String
    ): UserSelection()
}
