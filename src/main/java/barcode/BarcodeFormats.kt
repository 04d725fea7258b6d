package barcode

import com.google.zxing.BarcodeFormat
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

/** ZXing's format as ML Kit's format number, -1 for one that ML Kit doesn't read. */
fun BarcodeFormat.toBarcodeFormat(): Int =
    formatNames.entries.firstOrNull { it.value.replace("_", "") == name.replace("_", "") }?.key ?: -1

/** ML Kit's value type of a code's text: TYPE_URL (8) for a web address, else TYPE_TEXT (7). */
fun String.toValueType(): Int = if (startsWith("http://") || startsWith("https://")) 8 else 7
