package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import app.activity.PluginComponents
import app.provider.Provider
import app.di5.SelfieCaptureFactory
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.talbetro.vdphotoselfiecapture.activities.PortraitSelfieActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
}
