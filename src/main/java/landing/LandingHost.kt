package landing

import android.app.Activity
import user.UserProfileConfiguration

/**
 * Holds the activity hosting the landing and the current user profile
 */
class LandingHost {
    var activity: Activity? = null
    var userProfile: UserProfileConfiguration? = null
}
