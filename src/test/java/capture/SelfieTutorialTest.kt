package capture

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.activity.PluginComponents
import app.provider.Provider
import app.di5.SelfieCaptureFactory
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import com.talbetro.vdphotoselfiecapture.R
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.talbetro.vdphotoselfiecapture.activities.PortraitSelfieActivity
import com.talbetro.vdphotoselfiecapture.activities.SelfieTutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The selfie tutorial that the page's launch command opens first when it is configured: its pages,
 * and its continue button that goes on to the capture screen.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieTutorialTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopCapture() = VDPhotoSelfieCapture.stop(app)

    @Test
    fun tutorialPagesThenCapture() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHarness(SelfieCaptureFactory(), PluginComponents().apply {
            application = app
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        })
        page.post("SelfieCapture", "launchselfiecapture", """{"configuration":{"showtutorial":"true","livephoto":"false"}}""", "l1")
        Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val tutorialIntent = shadowOf(app).nextStartedActivity
        assertEquals(SelfieTutorialActivity::class.java.name, tutorialIntent.component?.className)
        val tutorial = Robolectric.buildActivity(SelfieTutorialActivity::class.java, tutorialIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Without live photo the tutorial has its two steps.
        val pager = tutorial.findViewById<ViewPager>(R.id.vd_photo_tutorial_view_pager)
        assertEquals(2, pager!!.adapter!!.count)

        tutorial.findViewById<Button>(R.id.vd_photo_tutorial_continue_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, tutorial.isFinishing)
        assertEquals(PortraitSelfieActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
