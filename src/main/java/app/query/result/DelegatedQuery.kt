package app.query.result

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import scan.ScanResultListener

/**
 * Pairs a delegate with a callback that receives the resulting entries.
 */
class DelegatedQuery(
    delegate: BarcodeScanner,
    success: ScanResultListener
) {
    /** The ML Kit scanner that the camera's frames go to. */
    val scanner: BarcodeScanner = delegate
    val successCallback: (List<Barcode>) -> Unit = success
}
