package com.rensatec.ethermobilesdk.renvevel.model

import androidx.annotation.Keep

/**
 * Token server json response
 */
@Keep
data class R1ServerResponse(
    var code: String? = null,
    var value: String? = null
)
