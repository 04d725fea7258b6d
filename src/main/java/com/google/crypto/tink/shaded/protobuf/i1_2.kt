package com.google.crypto.tink.shaded.protobuf

import android.content.Context
import com.rensatec.google.pay.GoogleTapAndPay
import sharedstorage.SharedStorage
import videocapture2.VideoCaptureModule

/**
 * Shared instances that plugins set when they are created and their commands use.
 */
object i1_2 {
    /** The Google Pay client of the Google Pay plugin. */
    lateinit var f: GoogleTapAndPay

    /** The video capture SDK's bridge of the VideoCapture plugin. */
    @Volatile
    var d: VideoCaptureModule? = null

    /** The shared storage of a group and scope (app.storage8.EncryptedStorage's). */
    fun c(context: Context, group: String, scope: String): SharedStorage = SharedStorage(context, group, scope)
}
