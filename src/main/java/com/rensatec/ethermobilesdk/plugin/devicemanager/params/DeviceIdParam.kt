/*
 * Holds an optional userId and counts as malformed when it is null or empty.
 */
package com.rensatec.ethermobilesdk.plugin.devicemanager.params

import androidx.annotation.Keep
import verification.Malformable

@Keep
class DeviceIdParam(val userId: String? = null): Malformable {
    override fun isMalformed(): Boolean {
        return userId == null || userId.isEmpty()
    }
}
