package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

/** The "minSDKIOS" condition, MaxSdkIosRule's counterpart: an iOS condition, never met on Android. */
class DeviceAdapter : ConditionFilter() {
    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        return findContext(context) == null
    }

    override val id: String
        get() = "minSDKIOS"
}
