package actions

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import app.activity.PluginComponents
import app.geolocation.command.IsLocationServiceEnabledCommand
import app.geolocation.command.OpenLocationSettingsCommand
import app.provider.Provider
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import web.PageHarness

/**
 * The page's location-service commands answer from the device's location settings. The geolocation
 * plugin's own command table (quarara.DeviceBridgeRegistry, through the command factories) does not
 * compile yet, so the commands are registered here under the names that table gives them.
 */
@RunWith(RobolectricTestRunner::class)
class GeolocationCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun page(withActivity: Boolean): PageHarness {
        val plugin = object : Plugin() {
            override fun getName() = "GeolocationPlugin"

            override fun createCommands() = Action2().apply {
                register("islocationserviceenabled") { IsLocationServiceEnabledCommand(Void::class.java, 0) }
                register("promptforlocationservice") { OpenLocationSettingsCommand(Void::class.java, 0) }
            }
        }
        return PageHarness(plugin, PluginComponents().apply {
            application = app
            if (withActivity) {
                activityProvider = object : Provider<Activity> {
                    override fun isPresent() = true

                    override fun get() = activity
                }
            }
        })
    }

    @Test
    fun locationServiceStateAndItsSettingsScreen() {
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val page = page(withActivity = true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertEquals("""{"status":0,"payload":{"isLocationServiceEnabled":true}}""", page.post("GeolocationPlugin", "islocationserviceenabled", "null", "g1"))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertEquals("""{"status":0,"payload":{"isLocationServiceEnabled":false}}""", page.post("GeolocationPlugin", "islocationserviceenabled", "null", "g2"))

        assertEquals("""{"status":0}""", page.post("GeolocationPlugin", "promptforlocationservice", "null", "g3"))
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun settingsScreenWithoutAnActivityIsAnError() {
        assertEquals(
            """{"status":1,"payload":{"code":-1,"message":"Error"}}""",
            page(withActivity = false).post("GeolocationPlugin", "promptforlocationservice", "null", "e1"),
        )
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
