/*
 * Immutable one-time code with a Long validUntil and an Int timeWindow, compared by value.
 */
package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

@Keep
data class OTP(val value: String, val validUntil: Long, val timeWindow: Int)
