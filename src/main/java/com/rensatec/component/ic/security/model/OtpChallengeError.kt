/*
 * OTP challenge error; errorCode gives the first message's code, or null when there are no
 * messages.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

@Keep
internal data class OtpChallengeError(
  val type: String,
  val messages: List<ChallengeErrorMessage>
) {
  fun errorCode() = messages.firstOrNull()?.code
}
