/*
 * Wraps a DeviceType in Result2, and only this module can construct it.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

@Keep
data class DeviceTypeResponse internal constructor(
    val deviceType: Result2<DeviceType>
)
