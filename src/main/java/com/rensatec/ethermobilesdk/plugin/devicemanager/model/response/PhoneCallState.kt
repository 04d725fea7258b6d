/*
 * Response model wrapping a phone call state string, kept by @Keep.
 */
package com.rensatec.ethermobilesdk.plugin.devicemanager.model.response

import androidx.annotation.Keep
import h7.ExtensionStarter

@Keep
data class PhoneCallState(
    val phoneCallState: String
) : ExtensionStarter()
