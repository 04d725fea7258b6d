package app.conditions

import app.conditions.context.ConditionContext
import device.DeviceInfoRepository
import user.RememberedUser

/**
 * The "isSdkOnECommerce" condition: met when the device can be offered the e-commerce cards, as
 * the sections picker asks the device info repository.
 */
class DeviceConditionFilter(
    val deviceInfoRepository: DeviceInfoRepository
) : ConditionFilter() {
    override val id: String
        get() = "isSdkOnECommerce"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        context.findContext() ?: return true
        return deviceInfoRepository.isSdkOnEcommerce(false)
    }
}
