package geolocation

import android.location.Address
import android.os.Looper
import app.activity.PluginComponents
import app.di7.DeviceModules
import detection.DetectionRegistry
import geolocation.plugin.GeolocationPlugin
import location.Locator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness
import java.util.Locale

/**
 * The page's position commands of the geolocation plugin (its table quarara.DeviceBridgeRegistry(3),
 * built by the command factories), on the locator that DeviceModules binds and app.di5.LocatorFactory
 * registers.
 */
@RunWith(RobolectricTestRunner::class)
class LocationCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val page = PageHarness(GeolocationPlugin(), PluginComponents().apply { application = app })
    private lateinit var locator: Locator

    @Before
    fun registerTheLocator() {
        locator = koinApplication { androidContext(app); modules(DeviceModules.deviceModule) }.koin.get()
        DetectionRegistry.register(locator)
    }

    private fun post(action: String, params: String, id: String): JSONObject {
        page.post("GeolocationPlugin", action, params, id)
        shadowOf(Looper.getMainLooper()).idle()
        return JSONObject(page.answers.getValue(id))
    }

    @Test
    fun aPositionGetsTheGeocodersAddress() {
        shadowOf(locator.geocoder).setFromLocation(listOf(Address(Locale("es", "ES")).apply {
            subThoroughfare = "1"
            thoroughfare = "Puerta del Sol"
            locality = "Madrid"
            countryName = "España"
            postalCode = "28013"
            setAddressLine(0, "Puerta del Sol 1")
            setAddressLine(1, "28013 Madrid")
        }))
        val address = post("getaddressfromlocation", """{"latitude":"40.4169","longitude":"-3.7036"}""", "a1")
            .getJSONObject("payload").getJSONObject("address")
        assertEquals("Madrid", address.getString("city"))
        assertEquals("Puerta del Sol", address.getString("address"))
        assertEquals("Puerta del Sol 1 28013 Madrid", address.getString("fullAddress"))
    }

    @Test
    fun noAddressThereAndNoPermissionForAPositionAreErrors() {
        shadowOf(locator.geocoder).setFromLocation(emptyList())
        assertEquals(
            """{"status":1,"payload":{"code":203,"message":"No address found for the location"}}""",
            post("getaddressfromlocation", """{"latitude":"0","longitude":"0"}""", "a2").toString(),
        )
        assertEquals(2, post("getcurrentposition", "{}", "p1").getJSONObject("payload").getInt("code"))
    }
}
