package plugreg

import app.activity.PluginComponents
import geolocation.plugin.GeolocationPlugin
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.PageHarness

/**
 * The page's open location code commands of the geolocation plugin (its table
 * quarara.DeviceBridgeRegistry(3): coordinatestoopenlocation, openlocationtocoordinates, built by the
 * command factories).
 */
@RunWith(RobolectricTestRunner::class)
class OpenLocationCodeCommandsTest {
    private val page = PageHarness(GeolocationPlugin(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })

    @Test
    fun coordinatesBecomeACodeAndTheCodeDecodesBackToItsArea() {
        // Madrid's Puerta del Sol at the default length 12 and at 10.
        assertEquals(
            """{"status":0,"payload":"8CGRC78W+QHCM"}""",
            page.post("GeolocationPlugin", "coordinatestoopenlocation", """{"latitude":40.41694,"longitude":-3.70361}""", "e1"),
        )
        assertEquals(
            """{"status":0,"payload":"8CGRC78W+QH"}""",
            page.post("GeolocationPlugin", "coordinatestoopenlocation", """{"latitude":40.41694,"longitude":-3.70361,"length":10}""", "e2"),
        )
        val area = JSONObject(page.post("GeolocationPlugin", "openlocationtocoordinates", """{"openLocationCode":"8CGRC78W+QH"}""", "d1")!!)
            .getJSONObject("payload")
        assertEquals(40.41694, area.getDouble("latitude"), 0.0002)
        assertEquals(-3.70361, area.getDouble("longitude"), 0.0002)
        assertEquals(10, area.getInt("length"))
    }

    @Test
    fun aBadLengthAShortCodeAndMissingCoordinatesAreRefused() {
        assertEquals(
            """{"status":1,"payload":{"code":206,"message":"Open location code length is not valid"}}""",
            page.post("GeolocationPlugin", "coordinatestoopenlocation", """{"latitude":40.4,"longitude":-3.7,"length":3}""", "e3"),
        )
        assertEquals(
            """{"status":1,"payload":{"code":205,"message":"Open location code is not a full code"}}""",
            page.post("GeolocationPlugin", "openlocationtocoordinates", """{"openLocationCode":"C78W+QH"}""", "d2"),
        )
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            page.post("GeolocationPlugin", "coordinatestoopenlocation", """{"latitude":40.4}""", "e4"),
        )
    }
}
