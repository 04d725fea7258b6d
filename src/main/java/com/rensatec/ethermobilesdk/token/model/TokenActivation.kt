package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

import clock.NtpClock

/**
 * Represents an activated token.
 */
@Keep
data class TokenActivation(val tokenId:String,
                           val data:String,
                           val configuration:String,
                           val seed:String,
                           val timestamp: Long = NtpClock.now()) {

}
