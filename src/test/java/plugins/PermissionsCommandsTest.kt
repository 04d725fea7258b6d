package plugins

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import app.activity.PluginComponents
import app.di5.PermissionsPluginFactory
import app.provider.Provider
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The permissions plugin as AppBootstrap's coreConfig makes it ("PermissionsPlugin"), called by a
 * page through the JS bridge: a request for a group opens the permission screen and answers the
 * user's choice; a check reads the group's state on the device.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = PageHarness(PermissionsPluginFactory(), PluginComponents().apply {
        application = app
        activityProvider = object : Provider<Activity> {
            override fun isPresent() = true

            override fun get() = activity
        }
    })

    private fun answer(callbackId: String, result: Int): String? {
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component?.className)
        val asked = request.getStringArrayExtra("permissions")!!
        Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
            .onRequestPermissionsResult(4726, asked, IntArray(asked.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
        return page.answers[callbackId]
    }

    @Test
    fun aPageAsksForAndChecksAPermissionGroup() {
        assertEquals("""{"status":0,"payload":"DENIED"}""", page.post("PermissionsPlugin", "checkpermission", """{"permission":"camera"}""", "c0"))
        page.post("PermissionsPlugin", "requestpermission", """{"permission":"camera"}""", "r1")
        assertEquals("""{"status":0}""", answer("r1", PackageManager.PERMISSION_GRANTED))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals("""{"status":0,"payload":"GRANTED"}""", page.post("PermissionsPlugin", "checkpermission", """{"permission":"camera"}""", "c1"))
        page.post("PermissionsPlugin", "requestpermission", """{"permission":"microphone"}""", "r2")
        assertEquals("""{"status":1,"payload":{"code":5,"message":"Permission Permanently Denied"}}""", answer("r2", PackageManager.PERMISSION_DENIED))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("PermissionsPlugin", "checkpermission", "{}", "c2"))
    }
}
