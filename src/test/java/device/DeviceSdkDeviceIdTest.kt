package device

import android.os.Looper
import android.provider.Settings
import app.activity.PluginComponents
import app.di5.AnalyticsFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's device id command on the DeviceManager plugin as AppBootstrap's coreConfig makes it
 * (app.di5.AnalyticsFactory; its table quarara.DeviceBridgeRegistry(1) builds deviceid): its client,
 * the device SDK's DeviceManagerApi, reads the id from the device information repository, and the
 * command answers the device's Android ID; a page that names no user gets the SDK's error.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSdkDeviceIdTest {
    @Test
    fun theDeviceIdIsTheAndroidId() {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "4f9c2a71be03d815")
        val page = PageHarness(AnalyticsFactory.INSTANCE(), PluginComponents().apply { this.application = application })
        fun ask(params: String, callbackId: String): String {
            page.post("DeviceManager", "deviceid", params, callbackId)
            // The command runs on the main scope; the SDK reads the id on the IO dispatcher.
            val deadline = System.currentTimeMillis() + 10_000
            while (page.answers[callbackId] == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return page.answers[callbackId] ?: throw AssertionError("no answer")
        }
        val answer = ask("""{"userId":"12345678Z"}""", "c1")
        assertTrue(answer, answer.contains("\"deviceId\":\"4f9c2a71be03d815\""))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", ask("""{}""", "c2"))
    }
}
