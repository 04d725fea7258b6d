package nfcreader

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef

/**
 * Reader-mode callback of [NfcManager]: hands each card found to the listener with the text of
 * the NDEF records it carries (none for a payment card or an identity document).
 */
class NfcReaderModeListener(
    private val manager: NfcManager,
    private val listener: NfcManager.NfcTagListener,
    private val activity: Activity
) : NfcAdapter.ReaderCallback {
    override fun onTagDiscovered(tag: Tag) {
        val records = ArrayList<String>()
        Ndef.get(tag)?.cachedNdefMessage?.records?.forEach { records.add(String(it.payload, Charsets.UTF_8)) }
        listener.onTagDiscovered(tag, records)
    }
}
