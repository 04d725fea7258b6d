/*
 * Lists NFC states (not available, on and off), each built with a text label.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
enum class NFCStatus(value:String) {
    NOT_AVAILABLE("NOT AVAILABLE"),
    ON("ON"),
    OFF("OFF")
}
