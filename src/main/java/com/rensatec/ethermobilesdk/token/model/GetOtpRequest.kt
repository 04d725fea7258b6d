/*
 * Request for one token's OTP, carrying an integer time drift value.
 */
package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

@Keep
data class GetOtpRequest(val tokenId: String, val timeDrift: Int)
