package app.qrscanner.events

import com.rensatec.glomohybrid.qrscanner.QRScannerActivity
import com.rensatec.glomohybrid.qrscanner.view.CustomQRPaymentView

// Never returns: the shared flow of view events does not complete
suspend fun manageActions(activity: QRScannerActivity) {
  CustomQRPaymentView.events.collect(ActionEventCollector(activity))
}
