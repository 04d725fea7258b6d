package nx

import user.RememberedUser

/** What the welcome screen shows. */
sealed class WelcomeViewState {
    object Loading : WelcomeViewState()
    /** A remembered user: the screen greets them by name. */
    data class CachedUser(val userName: String) : WelcomeViewState()
    object NewUser : WelcomeViewState()
    object Navigate : WelcomeViewState()
}

/** The screen's state for the remembered user, if any. */
fun WelcomeViewState(rememberedUser: RememberedUser?): WelcomeViewState =
    rememberedUser?.let { WelcomeViewState.CachedUser(it.username) } ?: WelcomeViewState.NewUser
