package usertype

import userselection.UserSelection

/**
 * Sets the user type selection in the view state depending on whether a remembered user is found
 * @param delegate instance of CommonUserTypeDelegate
 * @param userTypeSelected the text of the selected user type
 */
internal suspend fun showUserTypeSelector(
    delegate: CommonUserTypeDelegate, userTypeSelected: String,
) {
    // Suspends while loading; a null result means no remembered user.
    val rememberedUser = delegate.getUserTypesLoader().load()
    // Runs on the caller's coroutine, so the LiveData assignment assumes the main thread.
    delegate.getViewState().value = if (rememberedUser != null) {
        UserSelection.UserRemembered(rememberedUser, userTypeSelected)
    } else {
        UserSelection.UserNew(userTypeSelected)
    }
}
