/*
 * One challenge error entry, with its code, message text and named parameters.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

@Keep
internal data class ChallengeErrorMessage(val code: String, val message: String, val parameters: List<ChallengeErrorMessageParameter>)
