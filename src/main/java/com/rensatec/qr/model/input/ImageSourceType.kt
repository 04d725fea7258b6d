/*
 * Ways an image is supplied: Base64 text or a URI.
 */
package com.rensatec.qr.model.input

import androidx.annotation.Keep

@Keep
enum class ImageSourceType {
    BASE64,
    URI
}
