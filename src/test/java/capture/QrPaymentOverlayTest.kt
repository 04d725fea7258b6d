package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import app.activity.PluginComponents
import app.di5.QrPluginFactory
import app.webplugin.CurrentActivityProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.rensatec.glomohybrid.qrscanner.R
import com.rensatec.qr.activity.ScannerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's scan with the payment overlay: the scan command names the layout qr_payment_overlay as
 * its custom view, the scanner screen shows the payment overlay's texts over the camera, and its
 * close button ends the scan, which the page gets as cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class QrPaymentOverlayTest {

    @Test
    fun thePaymentOverlayShowsOnTheScannerAndItsCloseButtonCancelsTheScan() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHarness(QrPluginFactory(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
        page.post("QrPlugin", "scan", """{"codeType":"QR","customViewConfig":{"name":"qr_payment_overlay"},"requestCode":7}""", "q1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        @Suppress("UNCHECKED_CAST")
        val handlerClass = Class.forName("com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity") as Class<Activity>
        val handler = Robolectric.buildActivity(handlerClass, shadowOf(activity).nextStartedActivity).setup().get()
        val request = shadowOf(handler).nextStartedActivityForResult
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, request.intent).setup().get()

        val title = scanner.findViewById<TextView>(R.id.titleText)!!
        assertEquals(scanner.getString(R.string.qr_scanner_payment_title), title.text.toString())
        assertEquals(scanner.getString(R.string.qr_scanner_payment_message), scanner.findViewById<TextView>(R.id.messageText)!!.text.toString())

        scanner.findViewById<android.view.View>(R.id.closeButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
        shadowOf(handler).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val answer = JSONObject(page.answers["q1"]!!)
        assertEquals(answer.toString(), 1, answer.getInt("status"))
    }
}
