package com.zenratro.resource

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Turns the resources database's stored bytes into what the detectors take: a cascade's XML text
 * (UTF-8) and a template's or stencil's image. Absent bytes give null.
 */
object AndroidResourcesUtil {

    @JvmStatic
    fun bytesToString(bytes: ByteArray?): String? = bytes?.toString(Charsets.UTF_8)

    @JvmStatic
    fun bytesToBitmap(bytes: ByteArray?): Bitmap? =
        bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
