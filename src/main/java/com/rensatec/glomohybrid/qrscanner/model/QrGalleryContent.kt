/*
 * Data holder for one content string; @Keep stops shrinkers removing or renaming it.
 */
package com.rensatec.glomohybrid.qrscanner.model

import androidx.annotation.Keep

@Keep
internal data class QrGalleryContent(val content: String)
