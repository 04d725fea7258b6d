package landing.viewmodel

import tu.LandingViewModel

internal suspend fun LandingViewModel.handleOpenLinkLoad(
    item: String?,
) {
    // A null flow name is ignored and nothing is tracked.
    item?.let{
            analyticsHandler.trackFlow(it, landingState.segment)
    }
}
