/*
 * Closed set of device kinds, Mobile or Emulator, so a when over DeviceType needs no else branch.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep

@Keep
sealed class DeviceType {

    @Keep
    data object Mobile : DeviceType()

    @Keep
    data object Emulator : DeviceType()
}
