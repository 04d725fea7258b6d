package nfcreader

import android.nfc.NfcAdapter
import android.os.Handler
import android.nfc.Tag

/**
 * The one NFC reader of the app: the device's adapter, kept between listens.
 */
class NfcManager {
    var adapter: NfcAdapter? = null

    /** The handler of the thread that talks to the card, while one runs. */
    var handler: Handler? = null

    /** Hears the cards that reader mode finds, and their going away. */
    interface NfcTagListener {
        fun onTagDiscovered(tag: Tag, records: ArrayList<String>)

        fun onTagRemoved()
    }

    companion object {
        @JvmStatic
        var instance: NfcManager? = null
    }
}
