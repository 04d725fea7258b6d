/*
 * Carries a single willAppear flag in a resume message.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
data class ResumeMessage(
    val willAppear: Boolean
)
