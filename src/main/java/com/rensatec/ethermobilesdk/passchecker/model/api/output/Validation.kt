package com.rensatec.ethermobilesdk.passchecker.model.api.output

import androidx.annotation.Keep

/**
 * Errors defaults to null, so callers must handle both null and an empty list when no error is
 * reported.
 */
@Keep
data class Validation(
    val isValid: Boolean, // Is a valid password
    val quality: Int, // Quality of the password
    val distance: Int,
    val compromised: Int,
    val errors: List<PassCheckerError>? = null,
    val qualityResult: QualityResult
)
