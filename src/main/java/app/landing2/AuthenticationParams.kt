package app.landing2

import app.landing3.LandingShortcutItemModel
import app.menu3.UserMenu
import app.update.UserProfile
import landing.LandingBackground
import landing.LandingHeaderFeatureFlagsModel
import landing.LandingHeaderMessageModel
import landing.LandingUserSegment
import user.UserProfileConfiguration
import usercard.UserCardModel

/**
 * The landing header's state: whether this build may be used ([appAccessState]), the way the user
 * signs in that the header offers ([loginMethod]) and the credential of the sign-in it shows.
 */
data class AuthenticationParams(
    val appAccessState: AppAccessState,
    val loginMethod: Type = Type.DEFAULT,
    val credential: Credential? = null,
    /** The remembered user the header greets, and the parts of the header that the landing's fetch gives. */
    val user: UserProfileConfiguration? = null,
    val background: LandingBackground? = null,
    val profile: UserProfile? = null,
    val links: List<LandingShortcutItemModel>? = null,
    val message: LandingHeaderMessageModel? = null,
    val landingFlags: LandingHeaderFeatureFlagsModel? = null,
    val segment: LandingUserSegment? = null,
    val userCard: UserCardModel? = null,
    /** Whether the header fills the screen; the adapter turns it off when no section is below. */
    var fullHeight: Boolean? = null,
    /** The user's slide menu that the screen shows; none: the screen clears its menu. */
    val menu: UserMenu? = null,
) {
    sealed class AppAccessState {
        object Granted : AppAccessState()
        object Denied : AppAccessState()
        data class UpdateRequired(val packageId: String) : AppAccessState()
    }

    enum class Type { DEFAULT, BIOMETRIC }

    sealed class Credential {
        object Biometric : Credential()
    }
}
