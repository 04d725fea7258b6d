/*
 * Runs one QR scan for the hybrid app: it builds ScannerSettings from the "qr_window_type" extra,
 * checks the camera permission, and starts the scanner contract once permission is held. Every
 * outcome goes through finishWithResult, which dispatches it under "qr-scanner-component" and
 * closes the activity. Outcomes are scan success, cancel, error, a refused permission, or an event
 * the payment overlay emits on its shared flow. scanParams is assigned in onCreate before either
 * launch site uses it, both the direct launch and the one after the permission callback.
 */
package com.rensatec.glomohybrid.qrscanner

import action.ActionKey
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.qrscanner.R
import com.rensatec.glomohybrid.qrscanner.view.CustomQRPaymentView
import com.rensatec.qr.model.input.BarcodeType
import com.rensatec.qr.model.input.CameraConfig
import com.rensatec.qr.model.input.CustomViewConfig
import com.rensatec.qr.model.input.OverlayConfig
import com.rensatec.qr.model.input.ScannerSettings
import dispatching.dispatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.scanner2.BarcodeScannerContract
import app.qrscanner.events.ScannerEvents

class QRScannerActivity : BaseActivity(), CoroutineScope {

    /**
     * Delegates to the MainScope so launch runs on the main thread and every coroutine started
     * here ends when onDestroy cancels the scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult so only this
     * activity's camera request is handled there.
     */
    private val requestCode = 1000
    private lateinit var scanParams: ScannerSettings

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. RESULT_OK carries the data as success, RESULT_CANCELED maps to
     * onCanceled, and any other code is reported as an error.
     */
    private val scanLauncher = registerForActivityResult(BarcodeScannerContract()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK ->
                finishWithResult(this, ScannerEvents.success(result.data))

            Activity.RESULT_CANCELED ->
                finishWithResult(this, ScannerEvents.onCanceled)

            else ->
                finishWithResult(this, ScannerEvents.error(result.error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "qr_payment" selects the payment overlay layout; any other non-null value selects the
        // refund overlay.
        intent?.extras?.getString("qr_window_type", null)?.let { windowType ->
            val customView = if ("qr_payment" == windowType) R.layout.qr_payment_overlay else R.layout.qr_refund_overlay
            val customViewConfig = CustomViewConfig(customView)
            // Fixed setup: back camera with the torch off, and neither torch nor gallery buttons
            // on the overlay.
            val cameraConfig = CameraConfig(torchEnabled = false, useBackCamera = true)
            val barcodeType = BarcodeType.QR
            val overlayConfig = OverlayConfig(showTorchButton = false, showGalleryButton = false)

            scanParams = ScannerSettings(
                barcodeType = barcodeType,
                cameraConfig = cameraConfig,
                customViewConfig = customViewConfig,
                overlayConfig = overlayConfig
            )
        }

        when {
            // Order matters: a granted permission launches at once; if the system says a rationale
            // should be shown, the user has denied before, so the scan ends as rejected instead of
            // asking again; otherwise the system prompt is shown.
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                scanLauncher.launch(scanParams)
            }

            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            ) -> finishWithResult(this, ScannerEvents.cameraPermissionRejected)

            else -> ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                requestCode
            )
        }

        // Forwards the actions emitted by the overlay views.
        launch {
            // Collects the payment view's companion flow in this activity's scope, so each overlay
            // event finishes the scan and collection stops in onDestroy.
            CustomQRPaymentView.events.collect { finishWithResult(this@QRScannerActivity, it) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // An empty grantResults array, as when the prompt is interrupted, is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanLauncher.launch(scanParams)
            } else finishWithResult(this, ScannerEvents.cameraPermissionRejected)
        }
    }

    override fun onDestroy() {
        // Cancelled before super so the flow collector stops before the activity is torn down.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val RESULT_NONE = 0

        /**
         * Dispatches first, then finishes, so the result is sent while the activity is still
         * alive.
         */
        private fun finishWithResult(activity: QRScannerActivity, result: ActionKey<*>) {
            dispatch("qr-scanner-component", result, null)
            activity.finish()
        }
    }
}
