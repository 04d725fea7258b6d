/*
 * Groups integer compromised, distance and quality values with a ZxcvbnStrength; @Keep protects it
 * from shrinking.
 */
package com.rensatec.ethermobilesdk.passchecker.model.internal

import androidx.annotation.Keep
import strength.ZxcvbnStrength

@Keep
internal data class ValidationEvaluation(
    val compromised: Int,
    val distance: Int,
    val quality: Int,
    val zxcvbnStrength: ZxcvbnStrength
)
