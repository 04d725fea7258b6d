package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Camera
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSystemClock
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

    /** Launches the photo selfie from the page, grants the camera and brings the capture screen's preview up. */
    private fun openCapture(settings: String = ""): Pair<PortraitSelfieActivity, SelfieCaptureFragment> {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        page.post("SelfieCapture", "launchselfiecapture", """{"configuration":{"showtutorial":"false","screenorientation":"portrait"$settings}}""", "l1")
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
    fun backDuringTheFaceSearchStopsItAndThePageGetsCanceled() {
        val (screen, fragment) = openCapture()
        screen.onBackPressed()
        idleUntil { page.answers["l1"] != null }
        assertEquals(false, fragment.capturing.get())
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l1"])
        assertTrue(screen.isFinishing)
    }

    /** The photo selfie's face, its new take after the review's "Again" and the page's answer run from App's start: SelfieAgainFromAppTest. */
    @Test
    fun thePhotoSelfieOpensTheFrontCameraSetUpForThePicture() {
        // The capture screen's preview surface comes up; the front camera opens behind it, set up for the picture.
        val (_, fragment) = openCapture()
        assertEquals(1, fragment.camera!!.cameraId)
        val parameters = fragment.camera!!.camera.parameters
        assertEquals(100 to parameters.supportedPictureSizes.maxOf { it.height }, parameters.jpegQuality to parameters.pictureSize.height)
        assertTrue(fragment.faceRect.height() > fragment.faceRect.width() && fragment.faceOverlay.visibility == View.VISIBLE)
    }

    /**
     * Feeds the front camera's frames of the face photo, serious (its mouth hidden) until the smile
     * is searched, then smiling or not, until the capture ends or [count] frames; gives the serious
     * frames and all frames.
     */
    private fun feedLiveFrames(fragment: SelfieCaptureFragment, count: Int, smiling: Boolean): Pair<Int, Int> {
        var seriousFrames = 0
        val frames = feedFrames(fragment, count) { width, height ->
            val serious = fragment.state != SelfieCaptureFragment.SelfieCaptureState.SELFIE_SEARCHING_SMILE || !smiling
            if (serious) seriousFrames++
            image(width, height, withFace = true, zoom = 1.3f, smiling = !serious)
        }
        return seriousFrames to frames
    }

    @Test
    @Config(shadows = [FaceCamera::class, GreyYuvImage::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLivePhotoTakesThePictureOnceTheFaceSmilesAndThePageGetsTheFrameToo() {
        File(app.cacheDir, "cells_plugin").mkdirs()
        val (screen, fragment) = openCapture(""","livephoto":"YES"""")
        val (seriousFrames, frames) = feedLiveFrames(fragment, 40, smiling = true)
        assertTrue(fragment.pictureTaken && seriousFrames in 2 until frames - 1)

        idleUntil { screen.findViewById<Button>(R.id.vd_photo_positive_button) != null }
        screen.findViewById<Button>(R.id.vd_photo_positive_button)!!.performClick()
        idleUntil { page.answers["l1"] != null }
        val images = JSONObject(page.answers["l1"]!!).getJSONArray("payload")
        assertEquals(listOf("SelfieLiveCapture", "FaceLiveCapture", "SelfieCapture", "FaceCapture"), (0 until images.length()).map { images.getJSONObject(it).getString("id") })
    }

    @Test
    @Config(shadows = [GreyYuvImage::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFaceThatStaysSeriousIsAskedToSmileAndBackCancelsTheLivePhoto() {
        val (screen, fragment) = openCapture(""","livephoto":"YES"""")
        feedLiveFrames(fragment, 10, smiling = false)
        assertEquals(SelfieCaptureFragment.SelfieCaptureState.SELFIE_SEARCHING_SMILE to fragment.smileHint, fragment.state to fragment.currentHint)
        assertEquals(false, fragment.pictureTaken)
        screen.onBackPressed()
        idleUntil { page.answers["l1"] != null }
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l1"])
    }

    /** The front camera's picture: the face in a JPEG of the device's picture size (Robolectric's camera gives an empty one). */
    @Implements(Camera::class)
    class FaceCamera : ShadowCamera() {
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            val camera = ReflectionHelpers.getField<Camera>(this, "realCamera")
            val size = camera.parameters.pictureSize
            val picture = ByteArrayOutputStream().also { image(size.width, size.height, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            jpeg?.onPictureTaken(picture.toByteArray(), camera)
        }
    }

    /** A frame's JPEG (Robolectric's YuvImage gives none): the NV21 frame's luminance, as a grey image. */
    @Implements(YuvImage::class)
    class GreyYuvImage {
        @RealObject
        lateinit var real: YuvImage

        @Implementation
        fun compressToJpeg(area: Rect, quality: Int, stream: OutputStream): Boolean {
            val luminance = IntArray(area.width() * area.height()) {
                val y = real.yuvData[(area.top + it / area.width()) * real.width + area.left + it % area.width()].toInt() and 0xff
                Color.rgb(y, y, y)
            }
            return Bitmap.createBitmap(luminance, area.width(), area.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
    }

    companion object {
        /** Runs the main looper, ten milliseconds at a time, until [done] (ten seconds at most). */
        fun idleUntil(done: () -> Boolean) {
            var waited = 0
            while (!done() && waited++ < 1000) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
        }

        /**
         * Feeds the front camera's frames (NV21), ten a second, each the image that [frame] gives for the
         * preview's size, until the capture ends or [count] frames; gives the frames fed.
         */
        fun feedFrames(fragment: SelfieCaptureFragment, count: Int, frame: (Int, Int) -> Bitmap): Int {
            val device = shadowOf(fragment.camera!!.camera)
            val size = fragment.camera!!.camera.parameters.previewSize
            idleUntil { device.addedCallbackBuffers.isNotEmpty() }
            var frames = 0
            while (!fragment.isFinished && frames < count) {
                frames++
                val returned = device.addedCallbackBuffers.size
                val buffer = device.addedCallbackBuffers.last()
                nv21(frame(size.width, size.height)).copyInto(buffer)
                ShadowSystemClock.advanceBy(Duration.ofMillis(100))
                device.invokePreviewCallback(buffer)
                idleUntil { device.addedCallbackBuffers.size > returned || fragment.isFinished }
            }
            return frames
        }

        /** The photo selfie's frames: first no face, so the search goes on; then the face, until it is taken. */
        fun feedFaceFrames(fragment: SelfieCaptureFragment) {
            feedFrames(fragment, 1) { width, height -> image(width, height, withFace = false) }
            assertEquals(fragment.searchHint to false, fragment.hintText.text.toString() to fragment.pictureTaken)
            feedFrames(fragment, 9) { width, height -> image(width, height, withFace = true) }
        }

        /** A grey image, with the face photo (capture/face.jpg, as FaceDetectorTest reads it) in its middle, as high as the image (times zoom). */
        fun image(width: Int, height: Int, withFace: Boolean, zoom: Float = 1f, smiling: Boolean = true) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            if (withFace) {
                val photo = BitmapFactory.decodeStream(SelfieCaptureCommandsTest::class.java.getResourceAsStream("/capture/face.jpg")).copy(Bitmap.Config.ARGB_8888, true)
                // Not smiling: the mouth hidden under grey, from 48% of the photo's height down.
                if (!smiling) Canvas(photo).drawRect(0f, photo.height * 0.48f, photo.width.toFloat(), photo.height.toFloat(), Paint().apply { color = Color.GRAY })
                val photoHeight = (height * zoom).toInt()
                val faceWidth = photo.width * photoHeight / photo.height
                Canvas(this).drawBitmap(photo, null, Rect((width - faceWidth) / 2, (height - photoHeight) / 2, (width + faceWidth) / 2, (height + photoHeight) / 2), null)
            }
        }

        /** The image's luminance as an NV21 frame, its chroma grey. */
        fun nv21(image: Bitmap) = ByteArray(image.width * image.height * 3 / 2) { 128.toByte() }.also { frame ->
            for (y in 0 until image.height) for (x in 0 until image.width) {
                val c = image.getPixel(x, y)
                frame[y * image.width + x] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
            }
        }
    }
}
