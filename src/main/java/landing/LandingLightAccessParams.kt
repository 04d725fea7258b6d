package landing

import app.landing2.AuthenticationParams
import user.UserProfileConfiguration

/**
 * @param userProfile: Information about user profile to be displayed in Header
 * @param header: Authentication information of the header
 */
data class LandingLightAccessParams(
    val userProfile: UserProfileConfiguration,
    val header: AuthenticationParams
)
