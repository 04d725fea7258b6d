/*
 * Stops NFC reading for the bridge's current activity: it turns off foreground dispatch and reader
 * mode, drops the handler's queued work and quits its looper, then reports success.
 */
package app.jalroren.command

import app.plugin.ResultSender
import errors.ErrorCode2
import nfcreader.NfcManager
import web.handler.BaseWebHandler

class NfcStopHandler(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {

    override fun dispatch(params: Void?, resultSender: ResultSender) {
        // The !! throws if the bridge has no provider, while an empty provider is answered with
        // ErrorNotAvailable.
        val optActivity = bridge.activityProvider!!

        if (optActivity.isPresent.not()) {
            resultSender.error(ErrorCode2.ErrorNotAvailable)
        } else {
            val activity = optActivity.get()
            val nfcManager = NfcManager.instance
            try {
                nfcManager?.adapter?.disableForegroundDispatch(activity)
                nfcManager?.adapter?.disableReaderMode(activity)
                val handler = nfcManager?.handler
                // Pending messages are removed first, so quitSafely has nothing left to deliver.
                handler?.removeCallbacksAndMessages(null)
                handler?.looper?.quitSafely()
                nfcManager?.handler = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            resultSender.success()
        }
    }
}
