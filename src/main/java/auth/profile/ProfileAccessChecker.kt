package auth.profile

import app.landing3.LandingMessageCardModel
import user.UserProfileConfiguration
import user.AccountType as UserType
import user.userTypeOf

open class ProfileAccessChecker {
    /**
     * A section shows only where every profile that its link and buttons target is allowed for the
     * user's profile.
     */
    fun canShowSection(section: LandingMessageCardModel, profile: UserProfileConfiguration): Boolean =
        (listOfNotNull(section.link) + section.buttons.orEmpty()).all { isProfileAllowed(profile, it.targetProfile) }

    companion object {
        @JvmStatic
        fun isProfileAllowed(userProfile: UserProfileConfiguration,
                             userTypeString: String?):Boolean {
            // A null user type string allows the profile; only a parsed type can deny it.
            return userTypeString?.let {
                when (it.userTypeOf()) {
                    // Private users need a remembered user.
                    UserType.PERSONAL -> {
                        userProfile.rememberedUser != null
                    }
                    UserType.BUSINESS -> {
                        true
                    }
                    else -> {
                        // Any other parsed type is denied.
                        false
                    }
                }}?: true
        }
    }
}
