package actions

import android.content.Intent
import android.provider.Settings
import app.activity.PluginComponents
import app.launcher.action.AppSettingsLaunchHandler
import app.launcher.action.ShareTextLaunchHandler
import app.launcher.action.UriLaunchHandler
import app.launcher.action.UriSupportHandler
import app.launcher2.ActionLauncherConfig
import app.launcher2.ActionLauncherImpl
import com.rensatec.actionlauncher.plugin.params.AppSettingsParams
import com.rensatec.actionlauncher.plugin.params.ShareParams
import com.rensatec.actionlauncher.plugin.params.UriParams
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import plugin.validation.FieldPresenceValidator
import plugin.validation.NonBlankFieldValidator
import web.PageHarness

/**
 * The launcher actions of a page start the intents Android gets. The action launcher's own command
 * table (ActionRegistry) does not compile yet, so the page reaches the launch handlers through a
 * plugin that registers them under the same names and filters.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: PageHarness

    @Before
    fun setUp() {
        val launcher = ActionLauncherImpl(app, ActionLauncherConfig(app.packageName + ".files", app.cacheDir.absolutePath))
        val plugin = object : Plugin() {
            override fun getName() = "ActionLauncher"

            override fun createCommands() = Action2().apply {
                register("share") { ShareTextLaunchHandler(ShareParams::class.java, launcher, NonBlankFieldValidator(0)) }
                register("openappsettings") { AppSettingsLaunchHandler(AppSettingsParams::class.java, launcher, FieldPresenceValidator(0)) }
                register("openuri") { UriSupportHandler(UriParams::class.java, launcher, FieldPresenceValidator(1)) }
                register("canopenuri") { UriLaunchHandler(UriParams::class.java, launcher, FieldPresenceValidator(1)) }
            }
        }
        page = PageHarness(plugin, PluginComponents().apply { application = app })
    }

    private fun post(action: String, params: String, callbackId: String) = page.post("ActionLauncher", action, params, callbackId)

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun launcherActionsStartTheIntentsAndroidGets() {
        assertEquals("""{"status":0}""", post("share", """{"value":"IBAN ES00 1234"}""", "l1"))
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("IBAN ES00 1234", shared.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals("""{"status":0}""", post("openappsettings", """{"value":"com.bank.app"}""", "l2"))
        val settings = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.bank.app", settings.dataString)

        assertEquals("""{"status":0}""", post("openuri", """{"scheme":"https://bank.localhost/offers"}""", "l3"))
        @Suppress("DEPRECATION")
        val viewed = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, viewed.action)
        assertEquals("https://bank.localhost/offers", viewed.dataString)
    }

    @Test
    fun uriNobodyOpensAndMissingValuesAreRefused() {
        assertEquals(
            """{"status":1,"payload":{"code":-1,"message":"Error"}}""",
            post("canopenuri", """{"scheme":"nosuchapp://open"}""", "e1"),
        )
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            post("openappsettings", "{}", "e2"),
        )
    }
}
