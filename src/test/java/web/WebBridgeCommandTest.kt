package web

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import app.activity.PluginComponents
import app.params.ParamFilter
import app.plugin.ResultSender
import app.webplugin.CurrentActivityProvider
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import validation.InboxParamsBase
import web.handler.BaseWebHandler
import web.handler.PermissionWebHandler

/**
 * A page's messages go in through the bridge's JavaScript entry point, the plugin's command
 * registry hands each to its handler, and the answer comes back under the page's callback id.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeCommandTest {
    class EchoParams(val text: String?) : InboxParamsBase {
        override fun isMalformed() = text.isNullOrEmpty()
    }

    class EchoHandler : BaseWebHandler<EchoParams>(EchoParams::class.java, ParamFilter { !it.isMalformed() }) {
        override fun dispatch(param: EchoParams, user: ResultSender) = user.success(param.text!!)
    }

    class CameraHandler : PermissionWebHandler<Void>(Void::class.java, 0, Manifest.permission.CAMERA) {
        override fun onGranted() = responder.success("camera ready")
    }

    class PagePlugin : Plugin() {
        override fun getName() = "Page"

        override fun createCommands() = Action2().apply {
            register("echo") { EchoHandler() }
            register("camera") { CameraHandler() }
        }
    }

    private lateinit var activity: Activity
    private lateinit var page: web.PageHarness
    private val answers get() = page.answers

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        page = web.PageHarness(PagePlugin(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
    }

    private fun post(action: String, params: String, callbackId: String) =
        page.post("Page", action, params, callbackId)

    @Test
    fun commandAnswersThePage() {
        post("echo", """{"text":"hello"}""", "c1")
        assertEquals("""{"status":0,"payload":"hello"}""", answers["c1"])
    }

    @Test
    fun unknownCommandAndBadParamsGetErrorAnswers() {
        post("nosuch", "{}", "c2")
        post("echo", """{"text":""}""", "c3")
        post("echo", "[1,2]", "c4")
        assertEquals(
            """{"status":1,"payload":{"code":-404,"message":"Plugin [Page] doesn't have the command [nosuch]"}}""",
            answers["c2"],
        )
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", answers["c3"])
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", answers["c4"])
    }

    private fun answerPermission(granted: Boolean) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component?.className)
        val permissionActivity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        permissionActivity.onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(result))
        assertEquals(true, permissionActivity.isFinishing)
    }

    @Test
    fun permissionRequestGoesThroughAndroidsPermissionFlow() {
        post("camera", "null", "c5")
        answerPermission(granted = true)
        assertEquals("""{"status":0,"payload":"camera ready"}""", answers["c5"])

        post("camera", "null", "c6")
        answerPermission(granted = false)
        assertEquals(
            """{"status":1,"payload":{"code":5,"message":"Permission Permanently Denied"}}""",
            answers["c6"],
        )
    }
}
