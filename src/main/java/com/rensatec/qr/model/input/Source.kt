package com.rensatec.qr.model.input

import androidx.annotation.Keep

/**
 * Image source to be scanned.
 *
 *  @param type - represents the type for the data source
 *  @param content - represent the actual data to be scanned
 */
@Keep
data class Source(
    val type: ImageSourceType? = ImageSourceType.URI,
    val content: String? = null
)
