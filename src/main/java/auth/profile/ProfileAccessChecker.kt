package auth.profile

import user.UserProfileConfiguration
import user.UserType
import user.UserTypeParser

class ProfileAccessChecker {
    companion object {
        @JvmStatic
        fun isProfileAllowed(userProfile: UserProfileConfiguration,
                             userTypeString: String?):Boolean {
            // A null user type string allows the profile; only a parsed type can deny it.
            return userTypeString?.let {
                when (UserTypeParser.userTypeOf(it)) {
                    // Private users need both an enabled remembered user and a non-null account
                    // type.
                    UserType.PRIVATE -> {
                        userProfile.rememberedUser?.enabled == true &&
                            userProfile.accountType != null
                    }
                    UserType.COMMERCIAL -> {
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
