/*
 * Holds the four non-null strings sent to activate a token; @Keep stops shrinking from renaming or
 * removing them.
 */
package com.rensatec.ethermobilesdk.renvevel.model

import androidx.annotation.Keep

@Keep
data class RenveVelActivationRequest(val authenticationCode: String,
                                        val salt: String,
                                        val deviceIdentifier: String,
                                        val applicationCode: String)
