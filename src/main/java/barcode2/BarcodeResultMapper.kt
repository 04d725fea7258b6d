/*
 * Converts a scanned barcode into a successful BarcodeResult stamped with the current time,
 * throwing NullPointerException if the raw or display value is null.
 */
package barcode2

import com.google.mlkit.vision.barcode.common.Barcode
import com.rensatec.qr.model.response.BarcodeResult
import result.Result

internal fun Barcode.toResult(): Result.Success<BarcodeResult>  {
    val rawValue = this.rawValue!!
    val displayValue = this.displayValue!!
    // A format of 0 or above 4096 is reported as -1
    val format = this.format.let { if (it > 4096 || it == 0) -1 else it }
    val type = valueType
    val timestamp = System.currentTimeMillis()
    // The last BarcodeResult argument is always null here.
    return Result.Success(
        BarcodeResult(
            rawValue,
            displayValue,
            format,
            type,
            timestamp,
            null
        )
    )
}
