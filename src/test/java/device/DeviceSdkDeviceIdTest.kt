package device

import android.os.Looper
import android.provider.Settings
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.rensatec.ethermobilesdk.plugin.devicemanager.params.DeviceIdParam
import com.rensatec.plugin.kit.messenger.PostMessage
import deviceid.DeviceIdCommand
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The page's device id command: its client, the device SDK's DeviceManagerApi, reads the id from
 * the device information repository, and the command answers the device's Android ID.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSdkDeviceIdTest {
    @Test
    fun theDeviceIdIsTheAndroidId() {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "4f9c2a71be03d815")
        val answers = ArrayList<String>()
        val sender = ResultSender("c1", object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit
            override fun send(callbackId: String, message: PluginMessage) { answers += message.toString() }
        })
        DeviceIdCommand().apply { mApplication = application }.dispatch(DeviceIdParam("12345678Z"), sender)
        // The command runs on the main scope; the SDK reads the id on the IO dispatcher.
        val deadline = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(answers.toString(), answers.single().contains("\"deviceId\":\"4f9c2a71be03d815\""))
    }
}
