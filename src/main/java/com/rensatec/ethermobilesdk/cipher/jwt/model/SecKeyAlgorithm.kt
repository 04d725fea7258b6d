/*
 * Lists six algorithm names: HS and RS variants at 256, 384 and 512.
 */
package com.rensatec.ethermobilesdk.cipher.jwt.model

import androidx.annotation.Keep

@Keep
enum class SecKeyAlgorithm {
    HS256, HS384, HS512, RS256, RS384, RS512
}
