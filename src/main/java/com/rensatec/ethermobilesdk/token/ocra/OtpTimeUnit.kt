/*
 * Units for OtpTimeStep, whose getSeconds scales H by 3600 and M by 60.
 */
package com.rensatec.ethermobilesdk.token.ocra

import androidx.annotation.Keep

@Keep
enum class OtpTimeUnit {
    H, M, S
}
