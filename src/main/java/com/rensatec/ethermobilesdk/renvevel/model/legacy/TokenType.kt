/*
 * Lists the token kinds TOTP, HOTP and CHROTP, kept by @Keep.
 */
package com.rensatec.ethermobilesdk.renvevel.model.legacy

import androidx.annotation.Keep

@Keep
enum class TokenType {
    TOTP,
    HOTP,
    CHROTP,
}
