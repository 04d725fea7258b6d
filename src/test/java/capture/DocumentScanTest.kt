package capture

import org.junit.experimental.categories.Category
import start.OwnProcess
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Point
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import app.activity.PluginComponents
import app.di5.SydeVioFactory
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.provider.Provider
import app.session.Session
import app.sydevio.ui.SydeVioFragment
import capturestate.DocumentState
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.rensatec.dcaptureplugin.command.response.OnDocumentCaptured
import com.rensatec.dcaptureplugin.command.response.OnTimeWithoutPhotoTaken
import com.rensatec.plugin.kit.messenger.PostMessage
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.VDSydeVio
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentClassificationActivity
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import messaging.PluginSenderBinding
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import web.PageHarness

/**
 * The document capture from the page's launchsydevio: the capture screen opens the back camera behind
 * its preview, its scanner looks at the frames (the document detectors on the stand-in spatial engine,
 * which find nothing), the shutter takes the picture, the review screen's continue hands it to the SDK,
 * and the page gets the document as a web file.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
class DocumentScanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<ActivityController<out Activity>>()
    private val activity = Robolectric.buildActivity(Activity::class.java).also { screens += it }.setup().get()
    /** What the plugin posts to the page on its own (the capture's events), as the web view's plugin host sends it. */
    private val events = ArrayList<PostMessage>()
    private val page = PageHarness(SydeVioFactory(), PluginComponents().apply {
        application = app
        sender = PluginSenderBinding(object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {
                events += pluginResult
            }

            override fun send(callbackId: String, message: PluginMessage) = Unit
        }, "SydeVio", "cellsNativePlugin")
        session = Session(sender)
        activityProvider = object : Provider<Activity> {
            override fun isPresent() = true

            override fun get() = activity
        }
    })

    @After
    fun stopCapture() {
        VDSydeVio.stop(app)
        screens.forEach { it.pause().stop().destroy() }
    }

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 2000) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** The camera's picture size, of which the device's picture (a white card on blue) is. */
    private lateinit var pictureSize: Camera.Size

    /**
     * The page's launchsydevio with [configuration]; the screen's camera opens, and the shutter takes the obverse's picture;
     * [sdkSetUp] sets the screen's configuration before it, as the SDK's own set-up would.
     */
    private fun takeObverse(configuration: String, sdkSetUp: (SydeVioFragment) -> Unit = {}): LandscapeDocumentClassificationActivity {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        File(app.cacheDir, "cells_plugin").mkdirs() // the web view's folder of the page's files
        page.post("SydeVio", "launchsydevio", """{"documents":["ES_IDCard_2015"],"configuration":{"showtutorial":"false","secondswithoutshutterbuttonobverse":"0",$configuration}}""", "l1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).also { screens += it }
            .setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val screen = Robolectric.buildActivity(LandscapeDocumentClassificationActivity::class.java, shadowOf(app).nextStartedActivity)
            .also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.Id.vd_document_document_fragment) as SydeVioFragment

        // The preview surface comes up: the back camera opens and the scanner sets it up for the picture.
        val surface = fragment.previewView as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        idleUntil { fragment.camera?.let { runCatching { it.camera }.isSuccess } == true }
        val camera = fragment.camera!!
        val device = shadowOf(camera.camera)
        idleUntil { device.addedCallbackBuffers.isNotEmpty() && device.hasRequestedAutoFocus() }
        assertEquals(0, camera.cameraId)
        val parameters = camera.camera.parameters
        assertEquals(parameters.supportedPictureSizes.maxOf { it.height }, parameters.pictureSize.height)

        // Its first focus: the frame rate is measured on the next frames, then the obverse is searched.
        device.invokeAutoFocusCallback(true, camera.camera)
        idleUntil { camera.previewPending.get() }
        var frames = 0
        while (fragment.getDocumentState() == DocumentState.CALCULATING_FPS && frames++ < 50) {
            val returned = device.addedCallbackBuffers.size
            device.invokePreviewCallback(device.addedCallbackBuffers.last())
            idleUntil { device.addedCallbackBuffers.size > returned }
        }
        assertEquals(DocumentState.SEARCHING_OBVERSE, fragment.getDocumentState())

        // The stand-in engine finds no document: once the configured seconds have passed, the next frame shows the
        // shutter, and the user takes the picture with it, after focus.
        val shutter = screen.findViewById<Button>(R.Id.vd_document_camera_button_shutter)!!
        while (shutter.visibility != View.VISIBLE && frames++ < 50) {
            val returned = device.addedCallbackBuffers.size
            device.invokePreviewCallback(device.addedCallbackBuffers.last())
            idleUntil { device.addedCallbackBuffers.size > returned }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, shutter.visibility)
        sdkSetUp(fragment)
        shutter.performClick()
        idleUntil { device.hasRequestedAutoFocus() }
        device.invokeAutoFocusCallback(true, camera.camera)
        idleUntil { !fragment.detectionController.captureEnabled.get() }
        // Robolectric's camera takes an empty picture: the device's JPEG comes through the camera's picture callback.
        val size = parameters.pictureSize.also { pictureSize = it }
        val jpeg = ByteArrayOutputStream().also {
            val picture = BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB)
            picture.createGraphics().apply { color = Color.BLUE; fillRect(0, 0, size.width, size.height) }
                .apply { color = Color.WHITE; fillRect(size.width / 4, size.height / 4, size.width / 2, size.height / 2) }
            ImageIO.write(picture, "jpeg", it)
        }.toByteArray()
        camera.onPictureTaken(jpeg, camera.camera)
        return screen
    }

    @Test
    fun theShutterPictureReachesThePage() {
        val screen = takeObverse(""""onlyobverse":"YES"""")
        // The picture's processing (FrameTask on the native image library) hands it to the review screen; continue hands
        // it to the SDK, which ends the capture (obverse only).
        idleUntil { screen.findViewById<Button>(R.Id.vd_document_like_button) != null }
        screen.findViewById<Button>(R.Id.vd_document_like_button)!!.performClick()
        idleUntil { page.answers["l1"] != null }

        val captured = (events.single { it.action == "OnDocumentCaptured" }.payload as OnDocumentCaptured).capturedDocument
        assertEquals("front", captured.face)
        assertEquals(listOf("ES_IDCard_2015"), captured.documentIds)
        val stored = File(app.cacheDir, "cells_plugin/" + captured.url.substringAfterLast('/'))
        assertTrue(String(stored.readBytes(), Charsets.ISO_8859_1).contains("document-obverse")) // the processing's EXIF stamp
        val answer = JSONObject(page.answers["l1"]!!)
        assertEquals(0, answer.getInt("status"))
        assertEquals(captured.url, answer.getJSONArray("payload").getJSONObject(0).getString("url"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theReverseSearchTellsThePageEachTimeWithoutAPicture() {
        // The page's showUserHelp is a protected setting, which it can't switch on: the timer goes on reporting
        // (with the help on, the first commit's timer ends at its cut help branch).
        takeObverse(""""showdocument":"NO","secondsWithoutPicture":"1","showUserHelp":"YES"""")
        idleUntil { events.count { it.action == "OnTimeWithoutPhotoTaken" } == 2 }
        val waits = events.filter { it.action == "OnTimeWithoutPhotoTaken" }.map { it.payload as OnTimeWithoutPhotoTaken }
        assertEquals(List(2) { OnTimeWithoutPhotoTaken(1, "VD_REVERSE_WITHOUT_FLASH") }, waits)
    }

    /** The cut image that the review screen holds beside the picture: its size and its centre and top-left colours (JPEG-rounded). */
    private fun cutOf(screen: LandscapeDocumentClassificationActivity): List<Int> {
        idleUntil { screen.findViewById<Button>(R.Id.vd_document_like_button) != null }
        return ImageIO.read(File((screen.viewModel as DocumentClassificationViewModel).cutObversePath!!))
            .run { listOf(width, height, getRGB(width / 2, height / 2) and 0xF0F0F0, getRGB(0, 0) and 0xF0F0F0) }
    }

    /** The SDK set up to cut the image: the document's crop goes beside the picture; the stand-in engine finds none, so it is the whole picture. */
    @Test
    fun theSdksCutIsTheDocument() {
        val screen = takeObverse(""""onlyobverse":"YES"""") { it.configuration.setProperty("cutimage", "YES") }
        assertEquals(listOf(pictureSize.width, pictureSize.height, 0xF0F0F0, 0x0000F0), cutOf(screen))
    }

    /** The SDK set up to cut the screen: the cut is the band of the picture that the (landscape) screen showed. */
    @Test
    fun theSdksScreenCutIsTheShownBand() {
        RuntimeEnvironment.setQualifiers("+land")
        lateinit var shown: Point
        val screen = takeObverse(""""onlyobverse":"YES"""") { it.configuration.setProperty("cut_screen", "YES"); shown = it.getViewfinderSize() }
        val size = pictureSize
        assertEquals(listOf(size.width, Math.round(shown.y * size.width / shown.x.toFloat()), 0xF0F0F0, 0x0000F0), cutOf(screen))
        assertTrue(shown.y * size.width < size.height * shown.x) // a band, not the whole picture
    }
}
