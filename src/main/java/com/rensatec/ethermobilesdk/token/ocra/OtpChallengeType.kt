/*
 * Lists the challenge kinds QA, QN and QH as a kept enum.
 */
package com.rensatec.ethermobilesdk.token.ocra

import androidx.annotation.Keep

@Keep
enum class OtpChallengeType {
    QA, QN, QH
}
