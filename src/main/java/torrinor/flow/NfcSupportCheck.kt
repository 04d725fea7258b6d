package torrinor.flow

import android.content.Context
import android.nfc.NfcAdapter

import com.zenratro.torrinor.model.VDTorriNorViewModel

/**
 * Estado para comprobar si el dispositivo soporta NFC
 */
internal class NfcSupportCheck(context : Context, viewModel: VDTorriNorViewModel) :
    BaseCapture(context, viewModel) {
    /**
     * comprueba el soporte NFC y avisa a los listeners
     */
    override fun start() {
        // Listeners are told the stage began before the check, so they see start and ready in that
        // order.
        initializer.onSessionReady(this)
        // comprobacion de soporte
        viewModel.nfcSupported.value = (NfcAdapter.getDefaultAdapter(context) != null)
        // Ready is always reported, whether or not NFC exists; the result is only in nfcSupported.
        successListener.onSessionReady(this)
    }

}
