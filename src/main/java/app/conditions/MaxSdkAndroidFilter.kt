/*
 * Compares the configured maxSdk against the version in the context's "maxSDKAndroid" condition
 * string, passing when maxSdk is not above it. Without a context it passes.
 */
package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

class MaxSdkAndroidFilter(
    val maxSdk: Int
) : ConditionFilter() {
    override val id: String
        get() = "maxSDKAndroid"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val context = context.findContext() ?: return true
        // The condition value is expected as "maxSDKAndroid:<version>"
        val maxSDKAndroid = context.conditions?.firstOrNull { it.contains(id) } ?: return false
        val split = maxSDKAndroid.split(":")
        // A missing or non-numeric part after the first colon fails. Example: "maxSDKAndroid:30"
        // with maxSdk 29 gives 29 <= 30, true; with maxSdk 31 it gives false.
        val sdkVersion = split.getOrNull(1)?.toIntOrNull() ?: return false
        return maxSdk <= sdkVersion
    }
}
