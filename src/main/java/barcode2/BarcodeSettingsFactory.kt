/*
 * Sets a format filter on a scanner options builder according to the requested barcode type, then
 * builds the options.
 */
package barcode2

import com.rensatec.qr.model.input.BarcodeType
import com.google.mlkit.vision.barcode.BarcodeScannerOptions

fun BarcodeScannerOptions.Builder.buildSettings(type: BarcodeType?): BarcodeScannerOptions {
    when(type) {
        BarcodeType.QR -> setBarcodeFormats(256)
        // Combined flags of the formats accepted as barcodes
        BarcodeType.BARCODE -> setBarcodeFormats(3819)
        // A null type leaves the builder's formats as they were.
        null -> {}
    }
    return build()
}
