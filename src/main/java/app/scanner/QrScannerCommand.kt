/*
 * Handles a web request, gated on the camera permission, that opens the QR scanner activity and
 * reports the scan back through the responder. Once permission is granted, it checks for a current
 * activity and parsed settings, then replaces a named custom layout with its resource id. It then
 * configures the shared scanner launcher with the settings as a parcelable extra. The launcher
 * callback turns the returned extras into a JSON result, or into a timeout or cancel error.
 */
package app.scanner

import android.Manifest
import android.os.Bundle
import app.activityresult.ActivityResult
import barcode.toTypeName
import com.rensatec.qr.activity.ScannerActivity
import com.rensatec.qr.model.input.CustomViewConfig
import com.rensatec.qr.model.input.ScannerSettings
import errors.ErrorCode2
import launchers.QrLaunchers
import org.json.JSONObject
import web.handler.PermissionWebHandler

class QrScannerCommand : PermissionWebHandler<ScannerSettings>(
    ScannerSettings::class.java, 2, *arrayOf(Manifest.permission.CAMERA)
) {

    /**
     * Assigned on each grant before launching; reading it before onGranted has run throws.
     */
    lateinit var scanParams: ScannerSettings

    override fun onGranted() {
        val activity = bridge.activityProvider!!
        if (!activity.isPresent()) {
            responder.error(ErrorCode2.ErrorDefault)
            return
        }

        val originalParams = data ?: run {
            responder?.error(ErrorCode2.ErrorMalformedParam)
            return
        }

        // A named custom layout is resolved to its resource id; its name is not carried over
        scanParams = originalParams.customViewConfig?.name?.let { name ->
            val applicationContext = mApplication.applicationContext
            // getIdentifier returns 0 when no layout has that name, and that 0 is passed on as the
            // id.
            val layoutResId = applicationContext.resources.getIdentifier(
                name, "layout", applicationContext.packageName
            )
            // copy keeps every other setting; only the custom view config is rebuilt.
            originalParams.copy(
                customViewConfig = CustomViewConfig(
                    id = layoutResId,
                    options = originalParams.customViewConfig?.options
                ),
                cameraTimeout = originalParams.cameraTimeout
            )
        } ?: originalParams

        try {
            val launcher = QrLaunchers.scanner
            launcher.configure {
                extras = Bundle().apply { putParcelable("qr_params", scanParams) }
                target = ScannerActivity::class.java
            }
            // A successful result without extras sends no response at all, while a Failure result
            // is reported as canceled.
            launcher.callback = { result ->
                when (result) {
                    is ActivityResult.Success -> {
                        val resultExtras = result.intent.extras
                        if (resultExtras != null) {
                            // Only the presence of this key matters; its value is never read.
                            if (resultExtras.containsKey("is_timeout")) {
                                responder?.error("timeout")
                            } else {
                                val json = JSONObject().apply {
                                    result.intent.extras?.let { extras ->
                                        put("content", extras.getString("content"))
                                        put("friendlycontent", extras.getString("friendlycontent"))
                                        // The optional int fields are added only when present, so
                                        // getInt's default of 0 is never reported as a real value.
                                        if (extras.containsKey("request_code")) {
                                            put("request_code", extras.getInt("request_code"))
                                        }
                                        if (extras.containsKey("type")) {
                                            put("type", extras.getInt("type").toTypeName())
                                        }
                                        // A missing string yields null, and JSONObject.put with a
                                        // null value removes the key, so absent fields are left
                                        // out of the JSON.
                                        put("barcodevalueformat", extras.getString("barcodevalueformat"))
                                        put("timestamp", extras.getString("timestamp"))
                                    }
                                }
                                responder.sendResult(0, json)
                            }
                        }
                    }

                    is ActivityResult.Failure -> responder?.error(ErrorCode2.ErrorCanceled)
                }
            }
            launcher.launch(activity.get())
        } catch (_: Throwable) {
            // Any throwable raised while configuring or launching becomes the default error.
            responder.error(ErrorCode2.ErrorDefault)
        }
    }
}
