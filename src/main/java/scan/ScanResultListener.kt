package scan

import android.app.Activity
import android.content.Intent
import barcode.toFormatIdentifier
import com.google.mlkit.vision.barcode.common.Barcode
import com.rensatec.qr.activity.ScannerActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The scanner screen's answer to the camera's frames: the first code that ML Kit reads is handed
 * back as the screen's result (its content, friendly content, request code, format, the format's
 * name and the time), and the screen closes. A frame without a code changes nothing.
 */
class ScanResultListener(private val activity: ScannerActivity) : (List<Barcode>) -> Unit {
    private val answered = AtomicBoolean(false)

    override fun invoke(barcodes: List<Barcode>) {
        val barcode = barcodes.firstOrNull() ?: return
        if (!answered.compareAndSet(false, true)) return
        val result = Intent()
            .putExtra("content", barcode.rawValue)
            .putExtra("friendlycontent", barcode.displayValue)
            .putExtra("request_code", activity.requestCode)
            .putExtra("type", barcode.format)
            .putExtra("barcodevalueformat", barcode.format.toFormatIdentifier())
            .putExtra("timestamp", System.currentTimeMillis().toString())
        // The frames are read on the camera source's processing thread.
        activity.runOnUiThread {
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }
}
