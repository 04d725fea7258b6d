/*
 * Wraps the token activation reply, with every field nested under one data object.
 */
package com.rensatec.ethermobilesdk.renvevel.model

import androidx.annotation.Keep

/**
 * Json structure for Token Compat Activation
 */
@Keep
data class RenveVelActivationResponse(val data: Data) {

    /**
     * Declares all three activation values as non-null strings.
     */
    @Keep
    data class Data(val activationData: String,
                    val seed: String,
                    val configuration: String)
}
