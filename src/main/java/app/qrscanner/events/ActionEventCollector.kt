/*
 * Turns view action keys into scanner results by comparing names. The tab-bar and QR-info actions
 * each finish QRScannerActivity with the matching ScannerEvents key, and any other key is ignored.
 */
package app.qrscanner.events

import action.ActionKey
import com.rensatec.glomohybrid.qrscanner.QRScannerActivity
import kotlinx.coroutines.flow.FlowCollector

class ActionEventCollector(private val activity: QRScannerActivity) : FlowCollector<ActionKey<Any>> {
  override suspend fun emit(value: ActionKey<Any>) {
    // Matching is by name string alone, not by key identity.
    when {
      value.name == "tabbar-button-pressed" -> {
        QRScannerActivity.finishWithResult(activity, ScannerEvents.tabbarButtonPressed)
      }

      value.name == "open-qr-info" -> {
        QRScannerActivity.finishWithResult(activity, ScannerEvents.openQrInfo)
      }
    }
  }
}
