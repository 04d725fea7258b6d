package capture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.view.SurfaceView
import android.widget.TextView
import app.activity.PluginComponents
import app.di5.QrPluginFactory
import app.di7.DeviceModules
import app.webchannel.WebChannel
import app.webplugin.CurrentActivityProvider
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.rensatec.glomohybrid.qrscanner.R
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.rensatec.qr.activity.ScannerActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowCamera
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import web.PageHarness

/**
 * The page's camera scan, through the QR plugin that AppBootstrap's QrPluginFactory makes: after the
 * camera permission the scan command opens the scanner screen through the result launcher, the
 * screen's camera source hands each preview frame to ML Kit, and the page gets the code it reads.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanCommandTest {
    private class Scan(val page: PageHarness, val handler: Activity, val request: ShadowActivity.IntentForResult, val scanner: ScannerActivity)

    /** The screens that a test opened, destroyed after it. */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        stopKoin()
        ShadowCamera.clearCameraInfo()
    }

    @Suppress("UNCHECKED_CAST")
    private val handlerClass = Class.forName("com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity") as Class<Activity>

    /** The page's scan command with [params]: the permission, then the result launcher opens the scanner screen. */
    private fun scan(params: String): Scan {
        val activity = open(Activity::class.java, null)
        val page = PageHarness(QrPluginFactory(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
        page.post("QrPlugin", "scan", params, "q1")
        open(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity)
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val handler = open(handlerClass, shadowOf(activity).nextStartedActivity)
        val request = shadowOf(handler).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, request.intent.component?.className)
        return Scan(page, handler, request, open(ScannerActivity::class.java, request.intent))
    }

    @Test
    fun theScannerScreenReadsACodeForThePage() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val scan = scan("""{"codeType":"QR","cameraConfig":{"flash":false,"autoFocus":true},"requestCode":7}""")
        val scanner = scan.scanner
        // The device's back camera (Robolectric's ShadowCamera) opens once the preview's surface is up.
        val surface = scanner.cameraPreview.getChildAt(0) as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        val camera = scanner.cameraSource.camera!!
        assertTrue(shadowOf(camera).isPreviewing)
        assertEquals(4, shadowOf(camera).addedCallbackBuffers.size)
        // A preview frame (NV21: the luminance, then the chroma) shows a QR code; the camera hands it to
        // its preview callback, and the scanner's frame thread reads it through ML Kit.
        val size = camera.parameters.previewSize
        val matrix = QRCodeWriter().encode("https://example.org/pay", BarcodeFormat.QR_CODE, size.height, size.height, mapOf(EncodeHintType.MARGIN to 2))
        val frame = shadowOf(camera).addedCallbackBuffers.first()
        frame.fill(128.toByte())
        for (y in 0 until size.height) for (x in 0 until size.width) {
            frame[y * size.width + x] = if (x < matrix.width && matrix.get(x, y)) 16 else 235.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        val end = System.currentTimeMillis() + 10_000
        while (!scanner.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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

    /** A scan that asks for the flash on a back camera without one (it lists no flash modes) opens the camera without it. */
    @Test
    fun aScanWithTheFlashOpensACameraThatHasNone() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        Camera.open(0).apply { parameters.remove("flash-mode-values"); release() }
        val scanner = scan("""{"codeType":"QR","cameraConfig":{"flash":true,"autoFocus":true},"requestCode":7}""").scanner
        val surface = scanner.cameraPreview.getChildAt(0) as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        assertTrue(shadowOf(scanner.cameraSource.camera!!).isPreviewing)
    }

    /** A back camera whose setup fails once it is open (it lists no preview frame rates) is released again, not left held. */
    @Test
    @Config(shadows = [HeldCamera::class])
    fun aCameraWhoseSetupFailsIsReleased() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        Camera.open(0).apply { parameters.remove("preview-fps-range-values"); release() }
        HeldCamera.opened.clear()
        val scanner = scan("""{"codeType":"QR","cameraConfig":{"flash":false,"autoFocus":true},"requestCode":7}""").scanner
        val surface = scanner.cameraPreview.getChildAt(0) as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        assertNull(scanner.cameraSource.camera)
        assertTrue(HeldCamera.opened.single().isReleased)
    }

    /** The device's cameras as they open: Android holds an opened camera for the app until it releases it. */
    @Implements(Camera::class)
    class HeldCamera : ShadowCamera() {
        init { opened.add(this) }

        companion object {
            val opened = mutableListOf<HeldCamera>()
        }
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

    /** A scan that hides the overlay's frame and image still closes the scanner at its camera timeout, which the page gets as cancelled. */
    @Test
    fun aScannerWithTheOverlayHiddenClosesAtItsTimeout() {
        val scan = scan("""{"codeType":"QR","overlayConfig":{"isFrameVisible":false,"isImageVisible":false},"cameraTimeout":500,"requestCode":7}""")
        val scanner = scan.scanner
        assertEquals(android.view.View.GONE, scanner.graphicCaptureOverlay.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(scanner.isFinishing)
        shadowOf(scan.handler).receiveResult(scan.request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val answer = JSONObject(scan.page.answers["q1"]!!)
        assertEquals(answer.toString(), 1, answer.getInt("status"))
    }

    /**
     * The page's scan with the gallery toolbar (qr_toolbar_overlay, its options the toolbar's
     * texts): the toolbar's gallery button opens the device's image picker through the result
     * launcher, the QR code of the picked image goes to the web content on global_qr_from_gallery
     * (the toolbar's view model from DeviceModules), and the scanner closes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGalleryToolbarReadsTheCodeOfAPickedImageForTheWeb() {
        val posted = mutableListOf<Pair<String, Any?>>()
        startKoin {
            modules(DeviceModules.deviceModule, module {
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) { posted.add(key to payload) } } }
            })
        }
        val scanner = scan("""{"codeType":"QR","customViewConfig":{"name":"qr_toolbar_overlay","options":{"title":"Pay","galleryTitle":"From the gallery"}},"requestCode":7}""").scanner
        assertEquals("Pay", scanner.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        val galleryButton = scanner.findViewById<TextView>(R.id.galleryTitleButton)!!
        assertEquals("From the gallery", galleryButton.text.toString())

        galleryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = open(handlerClass, shadowOf(scanner).nextStartedActivity)
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)

        // The gallery's provider serves the picked image, which holds a QR code.
        val matrix = QRCodeWriter().encode("IBAN ES91 2100 0418", BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.MARGIN to 2))
        val pixels = IntArray(240 * 240) { if (matrix.get(it % 240, it / 240)) Color.BLACK else Color.WHITE }
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = Uri.parse("content://media/external/images/media/42")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(image, ByteArrayInputStream(png.toByteArray()))
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))

        val end = System.currentTimeMillis() + 10_000
        while ((posted.isEmpty() || !scanner.isFinishing) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("global_qr_from_gallery", posted.single().first)
        assertEquals("""{"content":"IBAN ES91 2100 0418"}""", Gson().toJson(posted.single().second))
        assertTrue(scanner.isFinishing)
    }

    /** With no image picker on the device, the gallery button's result launcher closes its own screen again. */
    @Test
    fun theGalleryButtonWithNoImagePickerLeavesNoScreenOpen() {
        startKoin {
            modules(DeviceModules.deviceModule, module {
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
            })
        }
        val scanner = scan("""{"codeType":"QR","customViewConfig":{"name":"qr_toolbar_overlay","options":{"title":"Pay","galleryTitle":"From the gallery"}},"requestCode":7}""").scanner
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        scanner.findViewById<TextView>(R.id.galleryTitleButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(open(handlerClass, shadowOf(scanner).nextStartedActivity).isFinishing)
    }
}
