/*
 * Data holder pairing a message string with an integer code, protected by @Keep.
 */
package com.rensatec.glomohybrid.qrscanner.model

import androidx.annotation.Keep

@Keep
internal data class QrGalleryError(val message: String, val code: Int)
