package fido

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegistrationController
import com.dorrotro.android.client.utils.WorkerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast

/**
 * The FIDO registration screen: on a device with no strong biometric, so no authenticator, it offers
 * only the generic register button, and a registration started from it fails on the device and says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FidoRegistrationScreenTest {

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun registrationWithoutAnAuthenticatorFails() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val url = "http://127.0.0.1:9/fido/reg"
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        val controller = FidoRegistrationController(SessionData(mapOf("session" to "s-1")), AppSdkPlusConfig(url, url, null, false), hashMapOf())
            .setApplicationContext(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FidoRegisterFragment(controller)).commitNow()
        Robolectric.buildActivity(WorkerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val list = activity.findViewById<LinearLayout>(R.id.ll_list)!!

        waitFor { list.childCount == 1 }
        val register = list.getChildAt(0).findViewById<Button>(R.id.btn_generic_register)!!
        assertEquals(View.VISIBLE, register.visibility)

        register.performClick()
        Robolectric.buildActivity(WorkerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(
            ResultType.NOT_INSTALLED.getRegErrorMessage(activity),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString()
        )
        // The screen's end takes its observer off the SDK's process-wide result listener.
        host.pause().stop().destroy()
    }
}
