package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.view.View
import app.activity.PluginComponents
import app.provider.Provider
import app.di5.SelfieCaptureFactory
import app.selfie2.SelfieCaptureFragment
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vdphotoselfiecapture.R
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.talbetro.vdphotoselfiecapture.activities.PortraitSelfieActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The page's selfie capture commands, through the selfie plugin that AppBootstrap's
 * SelfieCaptureFactory makes: it installs the capture bridge (app.util.MiscUtils.fadeSpec) and its
 * command table.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieCaptureCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = PageHarness(SelfieCaptureFactory(), PluginComponents().apply {
        application = app
        activityProvider = object : Provider<Activity> {
            override fun isPresent() = true

            override fun get() = activity
        }
    })

    @After
    fun stopCapture() = VDPhotoSelfieCapture.stop(app)

    @Test
    fun launchOpensTheSelfieScreenAndStopCancelsIt() {
        page.post("SelfieCapture", "launchselfiecapture", """{"configuration":{"showtutorial":"false","screenorientation":"portrait"}}""", "l1")
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component?.className)
        Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val screen = shadowOf(app).nextStartedActivity
        assertEquals(PortraitSelfieActivity::class.java.name, screen.component?.className)
        assertEquals(true, VDPhotoSelfieCapture.isStarted())
        assertNull(page.answers["l1"])

        assertEquals("""{"status":0}""", page.post("SelfieCapture", "stopselfiecapture", "null", "s1"))
        assertEquals(false, VDPhotoSelfieCapture.isStarted())
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l1"])
    }

    @Test
    fun challengeStoredForTheNextCaptureAndVersion() {
        assertEquals("""{"status":0,"payload":"3.17.1"}""", page.post("SelfieCapture", "getversion", "null", "v1"))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("SelfieCapture", "updatechallenge", """{"challenge":""}""", "u0"))
        assertEquals("""{"status":0}""", page.post("SelfieCapture", "updatechallenge", """{"challenge":"abc.def.ghi"}""", "u1"))
        assertEquals("""{"status":0,"payload":"abc.def.ghi"}""", page.post("SelfieCapture", "getnextchallenge", "null", "n1"))
    }

    @Test
    fun theSelfieScreenOpensTheFrontCameraAndFramesTheFace() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        page.post("SelfieCapture", "launchselfiecapture", """{"configuration":{"showtutorial":"false","screenorientation":"portrait"}}""", "l1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val screen = Robolectric.buildActivity(PortraitSelfieActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The capture screen's preview surface comes up; the camera opens behind it.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.vd_photo_container) as SelfieCaptureFragment
        shadowOf(fragment.previewSurface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(fragment.previewSurface.holder) }
        var waited = 0
        while (!fragment.capturing.get() && waited++ < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val camera = fragment.camera!!
        assertEquals(1, camera.cameraId)
        val parameters = camera.camera.parameters
        assertEquals(100, parameters.jpegQuality)
        assertEquals(parameters.supportedPictureSizes.maxOf { it.height }, parameters.pictureSize.height)
        assertTrue(fragment.faceRect.height() > fragment.faceRect.width())
        assertEquals(View.VISIBLE, fragment.faceOverlay.visibility)
    }
}
