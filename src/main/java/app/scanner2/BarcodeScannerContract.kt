/*
 * Wraps the scanner activity as a result contract. createIntent passes ScannerSettings to
 * ScannerActivity under "qr_params". parseResult maps the returned code and extras to Result2, so
 * every outcome, including errors, arrives as a value instead of an exception.
 */
package app.scanner2

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import app.result4.Result2
import com.rensatec.qr.activity.ScannerActivity
import com.rensatec.qr.model.input.ScannerSettings
import com.rensatec.qr.model.response.BarcodeResult
import com.rensatec.qr.model.response.DetectBarcodeCanceled
import contract.ResultContract

class BarcodeScannerContract: ResultContract() {

    override fun createIntent(context: ComponentActivity, input: Any?): Intent {
        // Any input that is not ScannerSettings, null included, makes this cast throw.
        val settings = input as ScannerSettings

        return Intent(context, ScannerActivity::class.java).apply {
            putExtra("qr_params", settings)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result2<BarcodeResult> {
        return when {
            resultCode == Activity.RESULT_OK -> {
                intent?.let { data ->
                    runCatching {
                        BarcodeResult(
                            content = data.getStringExtra("content")!!,
                            friendlycontent = data.getStringExtra("friendlycontent")!!,
                            barcodetype = data.getIntExtra("type", 0),
                            barcodevalueformat = data.getIntExtra(
                                "barcodevalueformat", 0),
                            timestamp = data.getLongExtra("timestamp", -1),
                            requestCode = data.getIntExtra("request_code", -5)
                        )
                    }.fold(
                        onSuccess = { Result2.Success(it) },
                        onFailure = { Result2.Failure(it) }
                    )
                } ?: Result2.Failure(RuntimeException("Result not found"))
            }
            // A cancel maps to DetectBarcodeCanceled, and any other code, such as
            // RESULT_FIRST_USER, maps to a bare Exception. An OK result with a null intent yields
            // "Result not found".
            resultCode == Activity.RESULT_CANCELED -> Result2.Failure(DetectBarcodeCanceled)
            else -> Result2.Failure(Exception())
        }
    }
}
