package barcode2

import com.rensatec.qr.model.input.BarcodeType
import scanoptions.BarcodeSettings

fun BarcodeSettings.BarcodeScannerOptionsBuilder.buildSettings(type: BarcodeType?): BarcodeSettings {
    when(type) {
        BarcodeType.QR -> setBarcodeFormats(256)
        // Combined flags of the formats accepted as barcodes
        BarcodeType.BARCODE -> setBarcodeFormats(3819)
        // A null type leaves the builder's formats untouched and builds with whatever it already
        // holds.
        null -> {}
    }
    return build()
}
