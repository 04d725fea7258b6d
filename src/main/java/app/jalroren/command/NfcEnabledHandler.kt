/*
 * Reports whether the device's default NFC adapter is enabled, and answers false whenever the
 * check throws.
 */
package app.jalroren.command

import android.nfc.NfcAdapter
import app.plugin.ResultSender
import com.rensatec.sdkcatalog.jalroren.plugin.model.NfcManagerError
import web.handler.BaseWebHandler

class NfcEnabledHandler : BaseWebHandler<Void>(Void::class.java, 0) {
    override fun dispatch(params: Void?, resultSender: ResultSender) {
        kotlin.runCatching {
            val context = mApplication.applicationContext

            // A device without NFC gives a null adapter, and the resulting exception is caught
            // here, so the answer is false and not an error.
            try {
                NfcAdapter.getDefaultAdapter(context).isEnabled
            } catch (ignore: Exception) {
                false
            }
        }.also {
            // Only failures outside the inner try, such as reaching the application context, reach
            // the error path.
            it.exceptionOrNull()?.let { exception ->
                resultSender.error(NfcManagerError(exception.message))
            } ?: resultSender.success(it.getOrThrow())
        }
    }
}
