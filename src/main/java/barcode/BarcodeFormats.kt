package barcode

import com.rensatec.qr.model.input.BarcodeType

/** ML Kit's barcode format numbers (Barcode.FORMAT_*) with the names the page gets. */
private val formatNames = linkedMapOf(
    1 to "CODE_128", 2 to "CODE_39", 4 to "CODE_93", 8 to "CODABAR", 16 to "DATA_MATRIX",
    32 to "EAN_13", 64 to "EAN_8", 128 to "ITF", 256 to "QR_CODE", 512 to "UPC_A",
    1024 to "UPC_E", 2048 to "PDF417", 4096 to "AZTEC"
)

private const val FORMAT_QR_CODE = 256

/** The name of an ML Kit format number; -1 and numbers of no format are "UNKNOWN". */
fun Int.toFormatIdentifier(): String = formatNames[this] ?: "UNKNOWN"

/** The [BarcodeType] that an ML Kit format number belongs to, by name. */
fun Int.toTypeName(): String = if (this == FORMAT_QR_CODE) BarcodeType.QR.name else BarcodeType.BARCODE.name
