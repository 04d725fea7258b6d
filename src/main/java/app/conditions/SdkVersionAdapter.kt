package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

/** The "minSDKAndroid:<version>" condition, MaxSdkAndroidFilter's counterpart: met on that API level or later. */
class SdkVersionAdapter(
    val sdk: Int
) : ConditionFilter() {
    override val id: String
        get() = "minSDKAndroid"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val context = context.findContext() ?: return true
        val minSDKAndroid = context.conditions?.firstOrNull { it.contains(id) } ?: return false
        val sdkVersion = minSDKAndroid.split(":").getOrNull(1)?.toIntOrNull() ?: return false
        return sdk >= sdkVersion
    }
}
