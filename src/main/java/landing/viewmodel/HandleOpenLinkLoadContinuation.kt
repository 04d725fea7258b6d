/*
 * Reports an opened flow to analytics with the current segment; a null name is ignored.
 */
package landing.viewmodel

import tu.LandingViewModel

internal suspend fun LandingViewModel.handleOpenLinkLoad(
    flowName: String?,
) {
    flowName?.let{
            analyticsHandler.trackFlow(it, landingState.segment)
    }
}
