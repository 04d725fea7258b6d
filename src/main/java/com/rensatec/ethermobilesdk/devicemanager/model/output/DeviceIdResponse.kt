/*
 * Wraps a device ID String in Result2, and only this module can construct it.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

@Keep
data class DeviceIdResponse internal constructor(
    val id: Result2<String>
)
