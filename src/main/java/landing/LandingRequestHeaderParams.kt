package landing

import user.UserProfileConfiguration

/**
 * @param appState: State of Application integration
 * @param fromProfileChange: Whether user has changed profile or not
 */
data class LandingRequestHeaderParams(
    val appState: AvailabilityState,
    val userConfiguration: UserProfileConfiguration,
    val fromProfileChange: Boolean
)
