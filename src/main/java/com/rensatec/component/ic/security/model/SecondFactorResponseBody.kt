/*
 * Response body pairing a ResponseResult status with its ResponseData payload.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

@Keep
data class SecondFactorResponseBody(
    val result: ResponseResult,
    val data: ResponseData
)
