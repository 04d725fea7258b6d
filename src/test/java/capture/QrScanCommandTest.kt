package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.widget.TextView
import app.activity.PluginComponents
import app.di5.QrPluginFactory
import app.webplugin.CurrentActivityProvider
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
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
import org.robolectric.shadows.ShadowActivity
import web.PageHarness

/**
 * The page's camera scan, through the QR plugin that AppBootstrap's QrPluginFactory makes: after the
 * camera permission the scan command opens the scanner screen through the result launcher, the
 * screen's camera source hands what ML Kit reads in a frame to the screen, and the page gets the code.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanCommandTest {
    /** A QR code as ML Kit's detector reports it. */
    private class QrRead(private val value: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_URL
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = value
        override fun getRawValue() = value
        override fun getRawBytes() = value.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }

    private class Scan(val page: PageHarness, val handler: Activity, val request: ShadowActivity.IntentForResult, val scanner: ScannerActivity)

    /** The page's scan command with [params]: the permission, then the result launcher opens the scanner screen. */
    private fun scan(params: String): Scan {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHarness(QrPluginFactory(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
        page.post("QrPlugin", "scan", params, "q1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        @Suppress("UNCHECKED_CAST")
        val handlerClass = Class.forName("com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity") as Class<Activity>
        val handler = Robolectric.buildActivity(handlerClass, shadowOf(activity).nextStartedActivity).setup().get()
        val request = shadowOf(handler).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, request.intent.component?.className)
        // Robolectric starts none of the manifest's content providers: ML Kit's own start
        // (MlKitInitProvider) runs here.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        return Scan(page, handler, request, Robolectric.buildActivity(ScannerActivity::class.java, request.intent).setup().get())
    }

    @Test
    fun theScannerScreenReadsACodeForThePage() {
        val scan = scan("""{"codeType":"QR","cameraConfig":{"flash":false,"autoFocus":true},"requestCode":7}""")
        val scanner = scan.scanner
        // A frame of the camera source holds a QR code.
        scanner.cameraSource.detector.successCallback(listOf(Barcode(QrRead("https://example.org/pay"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
        shadowOf(scan.handler).receiveResult(scan.request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val answer = JSONObject(scan.page.answers["q1"]!!)
        assertEquals(0, answer.getInt("status"))
        val code = answer.getJSONObject("payload")
        assertEquals("https://example.org/pay", code.getString("content"))
        assertEquals(7, code.getInt("request_code"))
        assertEquals("QR", code.getString("type"))
        assertEquals("QR_CODE", code.getString("barcodevalueformat"))
    }

    /**
     * The page's scan with the payment overlay: the scan names the layout qr_payment_overlay as its
     * custom view, the scanner screen shows the overlay's texts over the camera, and its close button
     * ends the scan, which the page gets as cancelled.
     */
    @Test
    fun thePaymentOverlayShowsOnTheScannerAndItsCloseButtonCancelsTheScan() {
        val scan = scan("""{"codeType":"QR","customViewConfig":{"name":"qr_payment_overlay"},"requestCode":7}""")
        val scanner = scan.scanner

        val title = scanner.findViewById<TextView>(R.id.titleText)!!
        assertEquals(scanner.getString(R.string.qr_scanner_payment_title), title.text.toString())
        assertEquals(scanner.getString(R.string.qr_scanner_payment_message), scanner.findViewById<TextView>(R.id.messageText)!!.text.toString())

        scanner.findViewById<android.view.View>(R.id.closeButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
        shadowOf(scan.handler).receiveResult(scan.request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val answer = JSONObject(scan.page.answers["q1"]!!)
        assertEquals(answer.toString(), 1, answer.getInt("status"))
    }

    /**
     * The page's scan with the refund overlay (qr_refund_overlay): the scanner screen shows the
     * refund texts without the payment's auth button, and the overlay's button (the click router's
     * kind 4) closes the scanner, which the page gets as cancelled.
     */
    @Test
    fun theRefundOverlayShowsOnTheScannerAndItsButtonClosesTheScan() {
        val scan = scan("""{"codeType":"QR","customViewConfig":{"name":"qr_refund_overlay"},"requestCode":7}""")
        val scanner = scan.scanner

        assertEquals(scanner.getString(R.string.qr_scanner_refund_title), scanner.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertEquals(scanner.getString(R.string.qr_scanner_refund_message), scanner.findViewById<TextView>(R.id.messageText)!!.text.toString())
        assertEquals(android.view.View.GONE, scanner.findViewById<android.view.View>(R.id.authButton)!!.visibility)

        scanner.findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
        shadowOf(scan.handler).receiveResult(scan.request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val answer = JSONObject(scan.page.answers["q1"]!!)
        assertEquals(answer.toString(), 1, answer.getInt("status"))
    }
}
