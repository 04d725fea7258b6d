package actions

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import app.activity.PluginComponents
import app.provider.Provider
import geolocation.plugin.GeolocationPlugin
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
 * The page's location-service commands of the geolocation plugin (its table
 * quarara.DeviceBridgeRegistry(3), built by the command factories) answer from the device's location
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
class GeolocationCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun page(withActivity: Boolean): PageHarness {
        return PageHarness(GeolocationPlugin(), PluginComponents().apply {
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
