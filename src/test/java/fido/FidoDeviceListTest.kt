package fido

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The FIDO server's device list (version one: data.extradata) read into devices with their app
 * info and authenticators, as the management listing receives it.
 */
@RunWith(RobolectricTestRunner::class)
class FidoDeviceListTest {

    private val parser = ExtraDataArrayParser(FidoDeviceInfoParser(), FidoAuthenticatorParser())

    @Test
    fun devicesAndTheirAuthenticatorsAreRead() {
        val handle = Base64.encodeToString("[\"key\",\"1234#5678\"]".toByteArray(), Base64.NO_WRAP)
        val response = """{"data":{"extradata":[
            {"device":{"info":"Phone","id":"dev-1"},
             "authenticators":[{"creationDate":"2024-02-01","description":"Fingerprint","handle":"$handle"}]},
            {"device":{"info":"Tablet","id":"dev-2"},"authenticators":"broken"}
        ]}}"""

        val devices = parser.map(response)

        assertEquals(2, devices.size)
        val phone = devices[0]
        assertEquals("dev-1", phone.fidoDeviceInfo.id)
        assertEquals("dev-1", phone.appInfo.id)
        assertEquals("Phone", phone.appInfo.name)
        assertEquals("Fingerprint", phone.fidoAuthenticators.single().name)
        assertEquals("1234#5678", phone.fidoAuthenticators.single().aaid)
        // A device whose authenticators can't be read stays, with none.
        assertTrue(devices[1].fidoAuthenticators.isEmpty())
        assertTrue(parser.map("""{"data":{}}""").isEmpty())
    }
}
