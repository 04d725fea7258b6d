package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Camera
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.Button
import app.activity.PluginComponents
import app.provider.Provider
import app.di5.SelfieCaptureFactory
import app.selfie2.SelfieCaptureFragment
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vdphotoselfiecapture.R
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.talbetro.vdphotoselfiecapture.activities.PortraitSelfieActivity
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.GeometricAnalysis
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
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

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Launches the photo selfie from the page, grants the camera and brings the capture screen's preview up. */
    private fun openCapture(): Pair<PortraitSelfieActivity, SelfieCaptureFragment> {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        page.post("SelfieCapture", "launchselfiecapture", """{"configuration":{"showtutorial":"false","screenorientation":"portrait"}}""", "l1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val screen = Robolectric.buildActivity(PortraitSelfieActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.vd_photo_container) as SelfieCaptureFragment
        shadowOf(fragment.previewSurface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(fragment.previewSurface.holder) }
        idleUntil { fragment.capturing.get() }
        return screen to fragment
    }

    @Test
    fun theSelfieScreenOpensTheFrontCameraAndFramesTheFace() {
        // The capture screen's preview surface comes up; the camera opens behind it.
        val fragment = openCapture().second
        val camera = fragment.camera!!
        assertEquals(1, camera.cameraId)
        val parameters = camera.camera.parameters
        assertEquals(100, parameters.jpegQuality)
        assertEquals(parameters.supportedPictureSizes.maxOf { it.height }, parameters.pictureSize.height)
        assertTrue(fragment.faceRect.height() > fragment.faceRect.width())
        assertEquals(View.VISIBLE, fragment.faceOverlay.visibility)
    }

    @Test
    @Config(shadows = [FaceCamera::class])
    fun thePhotoSelfieFindsTheFaceTakesThePictureAndThePageGetsTheFace() {
        File(app.cacheDir, "cells_plugin").mkdirs() // the web view's folder of the page's files
        val (screen, fragment) = openCapture()
        // The face's detection, fed by the test: the face is off centre in the first frame, in place in the second.
        var frames = 0
        fragment.faceDetector = detector { request ->
            SequentialDetectionResult.Builder().request(request).objectData("face")
                .spatialDetectionResult(SpatialDetectionResult.createEmptyResult(request))
                .proximity(if (++frames == 1) TemplateProximity.NOT_CENTERED else TemplateProximity.CLOSE)
                .objectDetected(frames > 1).build()
        }
        fragment.detector = detector { request ->
            SpatialDetectionResult.Builder().request(request).geometricAnalysis(GeometricAnalysis.EMPTY)
                .candidate(Rectangle(40, 60, 160, 200)).build()
        }
        val device = shadowOf(fragment.camera!!.camera)
        idleUntil { device.addedCallbackBuffers.isNotEmpty() }
        val returned = device.addedCallbackBuffers.size
        device.invokePreviewCallback(device.addedCallbackBuffers.last())
        idleUntil { device.addedCallbackBuffers.size > returned }
        assertEquals(fragment.notCenteredHint, fragment.hintText.text.toString())
        device.invokePreviewCallback(device.addedCallbackBuffers.last())

        // The face in place takes the picture; its face is cut out and the review screen's continue ends the capture.
        idleUntil { fragment.isFinished }
        assertEquals(true, fragment.pictureTaken)
        idleUntil { screen.findViewById<Button>(R.id.vd_photo_positive_button) != null }
        screen.findViewById<Button>(R.id.vd_photo_positive_button)!!.performClick()
        idleUntil { page.answers["l1"] != null }
        val images = JSONObject(page.answers["l1"]!!).getJSONArray("payload")
        val (selfie, face) = (0..1).map { i ->
            val url = images.getJSONObject(i).getString("url")
            BitmapFactory.decodeFile(File(app.cacheDir, "cells_plugin/" + url.substringAfterLast('/')).path)
        }
        assertEquals(listOf("SelfieCapture", "FaceCapture"), (0..1).map { images.getJSONObject(it).getString("id") })
        assertEquals(160 to 200, face.width to face.height)
        assertTrue(selfie.width > face.width)
    }

    private fun <T> detector(answer: (Request) -> T) = object : ObjectDetector<T> {
        override fun initialize() = true

        override fun request(request: Request) = answer(request)

        override fun finish() = true

        override fun isIntelligent() = false
    }

    /** The front camera's picture: a grey image of the device's picture size (Robolectric's camera gives an empty one). */
    @Implements(Camera::class)
    class FaceCamera : ShadowCamera() {
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            val camera = ReflectionHelpers.getField<Camera>(this, "realCamera")
            val size = camera.parameters.pictureSize
            val picture = ByteArrayOutputStream().also {
                Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }.toByteArray()
            jpeg?.onPictureTaken(picture, camera)
        }
    }
}
