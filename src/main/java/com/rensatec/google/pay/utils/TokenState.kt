/*
 * Lists the states a token can be in, kept through code shrinking.
 */
package com.rensatec.google.pay.utils

import androidx.annotation.Keep

@Keep
enum class TokenState {
    PENDING_VERIFICATION,
    NOT_ADDED,
    ADDED,
    EMPTY
}
