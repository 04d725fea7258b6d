package fido

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.oobsdk.OOBHandlerActivity
import com.dorrotro.android.client.oobsdk.OobReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * An out-of-band FIDO message (a scanned QR code) handed to the SDK's OOB screen, as its manifest
 * entry opens it: the message goes to the device's FIDO client, which finds no UAF request in it, the
 * screen shows the outcome and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OobMessageTest {

    @Test
    fun qrCodeMessageIsProcessedAndTheScreenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OOBHandlerActivity::class.java)
            .putExtra("process_message", "oob-qr-data")
            .putExtra("message_type", OobReceiver.MessageType.OOB_QR_CODE)
        val controller = runUntilFinished(intent)
        val activity = controller.get()
        assertEquals(ResultType.PROTOCOL_ERROR.getMessage(activity), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // As Android ends a finished screen: its progress dialog stops following the SDK's
        // process-wide progress indicator.
        controller.pause().stop().destroy()
    }

    @Test
    fun appLinkWhoseDataIsNoJsonObjectEndsAsAnInvalidMessage() {
        val linkData = Base64.encodeToString("oob-applink-data".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val intent = Intent(RuntimeEnvironment.getApplication(), OOBHandlerActivity::class.java)
            .setData(Uri.parse("https://localhost/oob?link_data=$linkData"))
        val controller = runUntilFinished(intent)
        val activity = controller.get()
        assertEquals(ResultType.INVALID_QR.getMessage(activity), ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }

    /** Opens the OOB screen with the intent and runs the main thread until the screen finishes. */
    private fun runUntilFinished(intent: Intent): ActivityController<OOBHandlerActivity> {
        val controller = Robolectric.buildActivity(OOBHandlerActivity::class.java, intent).setup()
        val until = System.currentTimeMillis() + 10_000
        while (!controller.get().isFinishing) {
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller
    }
}
