package barcode2

import com.rensatec.qr.model.response.BarcodeResult
import results.Result
import scanning.CacheEntry

internal fun CacheEntry.toResult(): Result.Success<BarcodeResult>  {
    // Both values are asserted non-null, so a barcode without raw or display text throws instead
    // of producing a result.
    val rawValue = barcode.rawValue()!!
    val displayValue = barcode.displayValue()!!
    // A format of 0 or above 4096 is reported as -1
    val format = barcode.format.let { if (it > 4096 || it == 0) -1 else it }
    val type = barcode.valueType
    // The timestamp records when the result is mapped, not when the barcode was read.
    val timestamp = System.currentTimeMillis()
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
