/*
 * Names a single parameter attached to a challenge error message.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

@Keep
internal data class ChallengeErrorMessageParameter(val name: String)
