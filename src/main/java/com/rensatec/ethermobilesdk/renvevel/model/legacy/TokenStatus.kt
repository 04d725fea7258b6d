/*
 * Lists the status values a token can hold; @Keep preserves it under code shrinking.
 */
package com.rensatec.ethermobilesdk.renvevel.model.legacy

import androidx.annotation.Keep

@Keep
enum class TokenStatus {
    ACTIVE,
    INACTIVE,
    REVOKED,
    SYNC_FAILED,
    UNK,
}
