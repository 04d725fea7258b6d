/*
 * Wraps the token registration reply under a data object; only the id and auth code are declared
 * non-null.
 */
package com.rensatec.ethermobilesdk.renvevel.model

import androidx.annotation.Keep

/**
 * Json structure for Token Registration
 */
@Keep
data class RenveVelRegistrationResponse(val data: Data) {

    @Keep
    data class Data(val deviceIdentifier: String?,
                    val id: String,
                    val softwareTokenAuthCode: String,
                    val status: Status?) {

        /**
         * Status pairs an id with a name, both non-null.
         */
        @Keep
        data class Status(val id: String,
                          val name: String)
    }
}
