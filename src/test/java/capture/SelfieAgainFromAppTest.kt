package capture

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Looper
import android.widget.Button
import app.selfie2.SelfieCaptureFragment
import capture.SelfieCaptureCommandsTest.Companion.feedFaceFrames
import capture.SelfieCaptureCommandsTest.Companion.idleUntil
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import com.talbetro.vdphotoselfiecapture.R
import com.talbetro.vdphotoselfiecapture.activities.PortraitSelfieActivity
import commands.AppPage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import start.AppStartTest
import start.OwnProcess
import start.awaitAppStart
import start.launchSplash

/**
 * From App's start: on the web screen that the welcome's "Log in" opens, the page's photo selfie goes
 * through the PluginBridge of App's Cells host to the SelfieCapture plugin, which acts on the screen
 * the host saw resume last. The user grants the camera, the capture screen takes the face, its
 * review's "Again" searches a new face and takes a new picture, whose continue answers the page.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class, SelfieCaptureCommandsTest.FaceCamera::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieAgainFromAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePhotoSelfieTakenAgainAnswersThePageWithTheNewFace() {
        awaitAppStart(app)
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, launchSplash(app)).setup().get()
        welcome.binding.welcomeTopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(IxleNiaActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The device's cameras (front and back); the page asks for the selfie, the user grants the camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val page = AppPage()
        page.post("SelfieCapture", "launchselfiecapture", """{"configuration":{"showtutorial":"false","screenorientation":"portrait"}}""", "l1")
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(web).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val screen = Robolectric.buildActivity(PortraitSelfieActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.vd_photo_container) as SelfieCaptureFragment

        // The face is taken; the review's "Again" brings the capture back, which takes a new face.
        for (take in 1..2) {
            shadowOf(fragment.previewSurface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(fragment.previewSurface.holder) }
            idleUntil { fragment.capturing.get() }
            feedFaceFrames(fragment)
            assertTrue(fragment.pictureTaken)
            val button = if (take == 1) R.id.vd_photo_negative_button else R.id.vd_photo_positive_button
            idleUntil { screen.findViewById<Button>(button) != null }
            screen.findViewById<Button>(button)!!.performClick()
            idleUntil { screen.findViewById<Button>(button) == null }
        }

        // The page gets the new picture and its face, cut out, in the web view's files.
        val images = page.answer("l1")!!.getJSONArray("payload")
        assertEquals(listOf("SelfieCapture", "FaceCapture"), (0..1).map { images.getJSONObject(it).getString("id") })
        val (selfie, face) = (0..1).map {
            val bytes = File(app.cacheDir, "cells_plugin/" + images.getJSONObject(it).getString("url").substringAfterLast('/')).readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        assertTrue(face.width in 1 until selfie.width / 2)
    }
}
