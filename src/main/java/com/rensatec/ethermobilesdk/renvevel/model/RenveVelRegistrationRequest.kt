package com.rensatec.ethermobilesdk.renvevel.model

import androidx.annotation.Keep

/**
 * Json structure for Token Registration
 */
@Keep
data class RenveVelRegistrationRequest(val deviceIdentifier: String)
