package com.rensatec.qr.model.response

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming or removing this class and its members.
 */
@Keep
/**
 * Represents the result of a code scan.
 *
 * @param format Code format.
 * @param valueFormat Code value format.
 */
data class BarcodeResult(
    val rawPayload: String, val payload: String, val format: Int,
    val valueFormat: Int, val timestamp: Long, val resultCode: Int? = null
)
