/*
 * Wraps an integer privacy status; isMalformed accepts only 0, 1 or 2, so negative values and
 * values above 2 fail.
 */
package com.rensatec.plugin.analyticsdata.command.params

import androidx.annotation.Keep
import validation.ValidatedParams

@Keep
internal class SetPrivacyStatusParams(
    val status: Int
): ValidatedParams {
    override fun isMalformed(): Boolean = status < 0 || status > 2
}
