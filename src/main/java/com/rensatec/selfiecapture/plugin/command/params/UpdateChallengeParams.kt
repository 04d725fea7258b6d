/*
 * Wraps one non-null challenge string, with value-based equality from data class.
 */
package com.rensatec.selfiecapture.plugin.command.params

import androidx.annotation.Keep

@Keep
data class UpdateChallengeParams(
    val challenge: String
)
