/*
 * States for a welcome screen; only RememberedUser carries data, its username.
 */
package navigation

sealed class WelcomeViewState {
    object SignedOut : WelcomeViewState()
    object SignedIn : WelcomeViewState()
    data class RememberedUser(val username: String) : WelcomeViewState()
    object Empty : WelcomeViewState()
}
