package app.usertype

import user.AccountType

/** What the user does in the user-type selector: picks a profile, or asks to change the user. */
sealed class UserTypeAction {
    data class Selected(val accountType: AccountType) : UserTypeAction()

    data object Clicked : UserTypeAction()
}
