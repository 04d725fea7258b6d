package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import app.activity.PluginComponents
import app.di5.SydeVioFactory
import app.provider.Provider
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.VDSydeVio
import com.talbetro.vddocumentcapture.activities.PortraitSydeVioTutorialActivity
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentClassificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's document capture commands, through the SydeVio plugin that AppBootstrap's
 * SydeVioFactory makes: it installs the capture SDK and its command table.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentCaptureCommandsTest {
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

    @Test
    fun launchOpensTheCaptureScreenAndStopCancelsIt() {
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            page.post("SydeVio", "launchsydevio", """{"documents":[],"configuration":{}}""", "l0"))
        page.post("SydeVio", "launchsydevio", """{"documents":["ES_IDCard_2015"],"configuration":{"showtutorial":"false"}}""", "l1")
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component?.className)
        Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val screen = shadowOf(app).nextStartedActivity
        assertEquals(LandscapeDocumentClassificationActivity::class.java.name, screen.component?.className)
        assertEquals(arrayListOf("ES_IDCard_2015"),
            screen.getStringArrayListExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture.documents"))
        assertEquals(true, VDSydeVio.isStarted())
        assertNull(page.answers["l1"])

        assertEquals("""{"status":0}""", page.post("SydeVio", "stopsydevio", "null", "s1"))
        assertEquals(false, VDSydeVio.isStarted())
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l1"])
        assertEquals("""{"status":0,"payload":"4.24.0"}""", page.post("SydeVio", "getversion", "null", "v1"))
    }

    @Test
    fun tutorialFirstThenTheCaptureScreen() {
        page.post("SydeVio", "launchsydevio", """{"documents":["ES_IDCard_2015"],"configuration":{"showtutorial":"true"}}""", "l1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val tutorialIntent = shadowOf(app).nextStartedActivity
        assertEquals(PortraitSydeVioTutorialActivity::class.java.name, tutorialIntent.component?.className)
        val tutorial = Robolectric.buildActivity(PortraitSydeVioTutorialActivity::class.java, tutorialIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        tutorial.findViewById<Button>(R.Id.vd_document_document_continue_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, tutorial.isFinishing)
        assertEquals(LandscapeDocumentClassificationActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theTutorialsCloseButtonCancelsTheCapture() {
        page.post("SydeVio", "launchsydevio", """{"documents":["ES_IDCard_2015"],"configuration":{"showtutorial":"true","closebutton":"YES"}}""", "l2")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val tutorial = Robolectric.buildActivity(PortraitSydeVioTutorialActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The close button is the one image button that the tutorial lays over its page.
        val root = tutorial.supportFragmentManager.findFragmentById(R.Id.vd_document_document_tutorial_container)!!.view as ViewGroup
        (0 until root.childCount).map(root::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, tutorial.isFinishing)
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["l2"])
    }

    @Test
    fun aCloseButtonImageThatNoDrawableNamesShowsTheBundledIcon() {
        page.post("SydeVio", "launchsydevio", """{"documents":["ES_IDCard_2015"],"configuration":{"showtutorial":"true","closebutton":"YES","closebuttonimage":"my_close"}}""", "l3")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val tutorial = Robolectric.buildActivity(PortraitSydeVioTutorialActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = tutorial.supportFragmentManager.findFragmentById(R.Id.vd_document_document_tutorial_container)!!.view as ViewGroup
        assertNotNull((0 until root.childCount).map(root::getChildAt).filterIsInstance<ImageButton>().single().drawable)
    }
}
