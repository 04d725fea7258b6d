package capture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.activity.PluginComponents
import app.di5.VideoCaptureFactory
import app.provider.Provider
import app.selfie.capture.VideoCaptureFragment
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vdvideoselfiecapture.R
import com.talbetro.vdvideoselfiecapture.VDVideoSelfieCapture
import com.talbetro.vdvideoselfiecapture.activities.PortraitVideoSelfieActivity
import com.talbetro.vdvideoselfiecapture.activities.PortraitVideoTutorialActivity
import java.io.File
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaRecorder
import web.PageHarness

/**
 * The page's video selfie commands, through the VideoCapture plugin that AppBootstrap's
 * VideoCaptureFactory makes: it installs the video selfie SDK's bridge and its command table.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCaptureCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = PageHarness(VideoCaptureFactory(), PluginComponents().apply {
        application = app
        activityProvider = object : Provider<Activity> {
            override fun isPresent() = true

            override fun get() = activity
        }
    })

    @After
    fun stopCapture() = VDVideoSelfieCapture.stop(app)

    private fun launch(callbackId: String, configuration: String = """{"showtutorial":"false"}""") {
        page.post("VideoCapture", "launchvideocapture", """{"configuration":$configuration,"documentType":"ES_IDCard_2015"}""", callbackId)
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun theRecordedVideoReachesThePageAsAFile() {
        launch("l1")
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(PortraitVideoSelfieActivity::class.java.name, screen.component?.className)
        assertTrue(VDVideoSelfieCapture.isStarted)
        Robolectric.buildActivity(PortraitVideoSelfieActivity::class.java, screen).setup()

        // The capture fragment reports its recording; the page's files go to the web view's folder.
        File(app.cacheDir, "cells_plugin").mkdirs()
        val video = File.createTempFile("selfie", ".mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        app.sendBroadcast(Intent("com.zenratro.videoSelfieCapture.videoFragment.VIDEO_CAPTURED")
            .putExtra("com.zenratro.videoSelfieCapture.videoFragment.VIDEO_CAPTURED", video.path))
        shadowOf(Looper.getMainLooper()).idle()
        var waited = 0
        while (page.answers["l1"] == null && waited++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val answer = org.json.JSONObject(page.answers["l1"]!!)
        assertEquals(0, answer.getInt("status"))
        val captured = JSONArray(answer.get("payload").toString()).getJSONObject(0)
        assertEquals("VideoCapture", captured.getString("id"))
        val stored = File(app.cacheDir, "cells_plugin/" + captured.getString("url").substringAfterLast('/'))
        assertEquals(listOf<Byte>(1, 2, 3), stored.readBytes().toList())
        assertFalse(video.exists())
        assertFalse(VDVideoSelfieCapture.isStarted)
        assertEquals("""{"status":0,"payload":"3.21.1"}""", page.post("VideoCapture", "getversion", "null", "v1"))
    }

    /** The page's launch with both permissions held: the capture screen opens and its preview surface comes up. */
    private fun openCaptureScreen(callbackId: String, configuration: String = """{"showtutorial":"false"}"""): Pair<ActivityController<PortraitVideoSelfieActivity>, VideoCaptureFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        launch(callbackId, configuration)
        val controller = Robolectric.buildActivity(PortraitVideoSelfieActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.vd_video_container) as VideoCaptureFragment
        shadowOf(fragment.mPreviewSurface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(fragment.mPreviewSurface.holder) }
        return controller to fragment
    }

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 2000) {
            Thread.sleep(10)
            // The main looper's clock moves on too: a step that the camera thread answers after the
            // test's last idleFor (a loaded machine) may post its follow-up with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun theScreenRecordsTheFaceOnTheFrontCameraAndHandsTheVideoToThePage() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val (controller, fragment) = openCaptureScreen("l3")

        // With the preview surface up, the front camera opens and is set up for video, then the
        // countdown runs and the recording starts.
        idleUntil { fragment.mIsActive.get() }
        val camera = fragment.camera!!
        assertEquals(1, camera.cameraId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil { camera.recording.get() }
        val recorder = shadowOf(camera.mediaRecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.videoSource)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)
        assertEquals(fragment.mVideoPath, recorder.outputPath)

        // Robolectric's recorder writes no file: the test writes what the camera would record.
        File(app.cacheDir, "cells_plugin").mkdirs()
        File(fragment.mVideoPath!!).writeBytes(byteArrayOf(4, 5, 6))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        idleUntil { page.answers["l3"] != null }

        assertFalse(camera.recording.get())
        val answer = org.json.JSONObject(page.answers["l3"]!!)
        assertEquals(0, answer.getInt("status"))
        val captured = JSONArray(answer.get("payload").toString()).getJSONObject(0)
        val stored = File(app.cacheDir, "cells_plugin/" + captured.getString("url").substringAfterLast('/'))
        assertEquals(listOf<Byte>(4, 5, 6), stored.readBytes().toList())
        controller.pause().stop().destroy()
    }

    @Test
    fun theCloseButtonReleasesTheCameraAndCancelsTheCapture() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val (controller, fragment) = openCaptureScreen("l4", """{"showtutorial":"false","closebutton":"YES"}""")
        idleUntil { fragment.mCloseButton != null }
        val camera = fragment.camera!!.camera

        fragment.mCloseButton!!.performClick()
        idleUntil { page.answers["l4"] != null }
        assertTrue(shadowOf(camera).isReleased)
        assertNull(fragment.camera)
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l4"])
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFaceLostWhileRecordingEndsTheCaptureWithItsError() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val (controller, fragment) = openCaptureScreen("l5")
        idleUntil { fragment.mIsActive.get() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil { fragment.camera!!.recording.get() }
        val camera = shadowOf(fragment.camera!!.camera)

        // The camera sees no face while it records: each frame goes to the video face detector
        // until it reports the face lost, and the face lost error shows once the camera is released.
        var frames = 0
        while (ShadowDialog.getLatestDialog() == null && frames++ < 40) {
            val returned = camera.addedCallbackBuffers.size
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            camera.invokePreviewCallback(camera.addedCallbackBuffers.last())
            idleUntil { camera.addedCallbackBuffers.size > returned || ShadowDialog.getLatestDialog() != null }
        }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(VideoCaptureFragment.RecordingState.VIDEO_ERROR, fragment.state)
        assertTrue(camera.isReleased)
        assertEquals(fragment.mTimeoutMessage, error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { page.answers["l5"] != null }
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l5"])
        controller.pause().stop().destroy()
    }

    @Test
    fun stopCancelsTheCapture() {
        launch("l2")
        assertNull(page.answers["l2"])
        assertEquals("""{"status":0}""", page.post("VideoCapture", "stopvideocapture", "null", "s1"))
        assertFalse(VDVideoSelfieCapture.isStarted)
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l2"])
    }

    @Test
    fun theTutorialGoesOnToTheCaptureScreenAndItsBackCancels() {
        launch("l5", """{"showtutorial":"true","tutorialtitle":"Record your face"}""")
        val tutorial = Robolectric.buildActivity(PortraitVideoTutorialActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page1 = tutorial.supportFragmentManager.findFragmentById(R.id.id_video_tutorial_container)!!.view as ViewGroup
        assertEquals("Record your face", (page1.getChildAt(0) as TextView).text)

        (page1.getChildAt(2) as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tutorial.isFinishing)
        assertEquals(PortraitVideoSelfieActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(page.answers["l5"])

        val again = Robolectric.buildActivity(PortraitVideoTutorialActivity::class.java, tutorial.intent).setup().get()
        again.onBackPressed()
        idleUntil { page.answers["l5"] != null }
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l5"])
    }
}
