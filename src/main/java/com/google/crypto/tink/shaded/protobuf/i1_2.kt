package com.google.crypto.tink.shaded.protobuf

import com.rensatec.google.pay.GoogleTapAndPay

/**
 * Shared instances that plugins set when they are created and their commands use.
 */
object i1_2 {
    /** The Google Pay client of the Google Pay plugin. */
    lateinit var f: GoogleTapAndPay
}
