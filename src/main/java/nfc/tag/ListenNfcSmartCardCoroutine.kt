/*
 * Turns NFC reader-mode tag events into a stream of ReadNfcResult values for a coroutine producer.
 * A shared NfcManager singleton holds the adapter, a listener object forwards discovered and
 * removed tags into the channel, and reader mode stays enabled on the given activity until the
 * producer closes.
 */
package nfc.tag

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import nfcreader.NfcManager
import nfcreader.NfcReaderModeListener
import com.rensatec.sdkcatalog.jalroren.plugin.model.ReadNfcResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Runs until the producer is closed; awaitClose keeps the flow open so tag events keep arriving,
 * and reader mode is disabled here on close.
 */
suspend fun ProducerScope<ReadNfcResult>.listenNfcSmartCard(activity: Activity)  {
    // The manager is created only once and reused by later calls, along with any state it holds.
    if(NfcManager.instance == null){
        NfcManager.instance = NfcManager()
    }
    val manager = NfcManager.instance!!
    val nfcCallback = object: NfcManager.NfcTagListener {
        override fun onTagRemoved() {
            // trySend never suspends and drops the result if the channel is closed or full, so
            // reader callbacks never block.
            trySend(ReadNfcResult.RemovedResult)
        }

        override fun onTagDiscovered(tag: Tag, records: ArrayList<String>) {
            trySend(ReadNfcResult.NfcTagResult(tag, records))
        }
    }
    manager.adapter = NfcAdapter.getDefaultAdapter(activity)
    if (manager.adapter == null) {
        Log.w("Logger", "NFC Not available.")
    } else {
        val options = Bundle()
        // The tag presence check interval, in milliseconds.
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 500)
        // Disabling first clears any reader mode left on this activity before the new listener is
        // registered.
        manager.adapter!!.disableReaderMode(activity)
        // Polls NFC-A, B, F and V and skips the NDEF check, so tags are delivered without NDEF
        // parsing.
        manager.adapter!!.enableReaderMode(activity,
            NfcReaderModeListener(
                manager,
                nfcCallback,
                activity
            ),
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or
                NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, options)
    }
    awaitClose { manager.adapter?.disableReaderMode(activity) }
}
