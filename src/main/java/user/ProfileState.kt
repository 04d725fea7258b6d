/*
 * Either a selected AccountType profile or a request to change user.
 */
package user

sealed class ProfileState {
    data class ProfileSelected(val profile: AccountType) : ProfileState()
    data object ChangeUser : ProfileState()
}
