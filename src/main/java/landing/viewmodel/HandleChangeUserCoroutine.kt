package landing.viewmodel

internal suspend fun LandingViewModel.handleChangeUser() {
    // Needs login data to be set before the user change is tracked.
    analyticsHandler.trackChangeUser(
        profile = requireLoginData(),
        landingState = landingState.screenState,
    )
}
