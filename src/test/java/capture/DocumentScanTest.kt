package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import app.activity.PluginComponents
import app.camera3.CameraPresenter
import app.di5.SydeVioFactory
import app.provider.Provider
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.VDSydeVio
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentClassificationActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import web.PageHarness

/**
 * The document capture from the page's launchsydevio: the capture screen opens the back camera behind
 * its preview and its scanner (the document detectors on the stand-in spatial engine) sets it up.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = PageHarness(SydeVioFactory(), PluginComponents().apply {
        application = app
        activityProvider = object : Provider<Activity> {
            override fun isPresent() = true

            override fun get() = activity
        }
    })

    @After
    fun stopCapture() = VDSydeVio.stop(app)

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 2000) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Lets the camera thread's answers and the main thread's follow-ups run. */
    private fun settle() = repeat(30) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    @Test
    fun theScreenOpensTheBackCameraForTheDocument() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        page.post("SydeVio", "launchsydevio", """{"documents":["ES_IDCard_2015"],"configuration":{"showtutorial":"false"}}""", "l1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val controller = Robolectric.buildActivity(LandscapeDocumentClassificationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.Id.vd_document_document_fragment) as CameraPresenter<*, *>

        // The preview surface comes up: the back camera opens, the scanner sets it up and focuses.
        val surface = fragment.previewView as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        idleUntil { fragment.camera?.let { runCatching { it.camera }.isSuccess } == true }
        val camera = fragment.camera!!
        val device = shadowOf(camera.camera)
        idleUntil { device.addedCallbackBuffers.isNotEmpty() }
        settle()

        // The back camera, set up by the scanner for the document's picture: its largest picture size.
        assertEquals(0, camera.cameraId)
        val parameters = camera.camera.parameters
        assertEquals(parameters.supportedPictureSizes.maxOf { it.height }, parameters.pictureSize.height)
        assertTrue(device.isPreviewing)
        controller.pause().stop().destroy()
    }
}
