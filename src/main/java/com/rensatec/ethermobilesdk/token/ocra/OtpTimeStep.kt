/*
 * Holds a step count with its unit for a time step.
 */
package com.rensatec.ethermobilesdk.token.ocra

import androidx.annotation.Keep

@Keep
data class OtpTimeStep(val value: Int, val unit: OtpTimeUnit) {

    /**
     * Scales value by the unit's factor: value 2 with M gives 120, with H gives 7200.
     */
    fun getSeconds(): Int {
        return when (unit) {
            OtpTimeUnit.H -> 3600 * value
            OtpTimeUnit.M -> 60 * value
            OtpTimeUnit.S -> value
        }
    }
}
