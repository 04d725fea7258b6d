/*
 * Outcome of an NFC read: either a tag with its records as strings, or a singleton marking the
 * tag's removal.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import android.nfc.Tag

import androidx.annotation.Keep

@Keep
sealed class ReadNfcResult {
    @Keep
    data class NfcTagResult(val tag: Tag, val records: List<String>) : ReadNfcResult() {
        override fun toString(): String {
            return "NfcTagResult(tag=$tag, records=$records)"
        }
    }

    @Keep
    object RemovedResult : ReadNfcResult()
}
