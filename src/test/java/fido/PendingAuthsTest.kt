package fido

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsController
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsFragment
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The FIDO pending-authentications screen against a FIDO server on this machine: it lists the
 * requests waiting for approval; a rejection ends without an authenticator and lists again, and an
 * approval after it goes to the device's authenticator (none here), not as a second rejection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PendingAuthsTest {

    private val requests = Collections.synchronizedList(mutableListOf<JSONObject>())
    private val pending = JSONArray()
        .put(JSONObject().put("rawData", "oob-pay").put("remainingTimeMillis", "125000")
            .put("transaction", JSONObject().put("text", Base64.encodeToString("Pay 10 EUR".toByteArray(), Base64.URL_SAFE))))
        .put(JSONObject().put("rawData", "oob-login").put("remainingTimeMillis", "30000")
            .put("push", JSONObject().put("status", "4000").put("device", JSONObject().put("info", "Pixel"))))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/fido/auth") { exchange ->
            requests += JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val bytes = JSONObject().put("pendingAuths", pending).toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun rows(list: RecyclerView): List<android.view.View> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it)!! }
    }

    @Test
    fun pendingAuthsAreListedRejectedAndApproved() {
        val url = "http://${server.address.hostString}:${server.address.port}/fido/auth"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = PendingAuthsController(AppSdkPlusConfig(url, url, null, false), SessionData(mapOf("session" to "s-1")), hashMapOf())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PendingAuthsFragment(controller)).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.pending_auths_list)!!

        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        val (pay, login) = rows(list)
        assertEquals("Confirm: Pay 10 EUR", pay.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Time left: 2 min 5 s", pay.findViewById<TextView>(R.id.remaining_time)!!.text.toString())
        assertEquals("Request to sign in", login.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Sent to Pixel", login.findViewById<TextView>(R.id.status_code)!!.text.toString())
        assertEquals(listOf("getPendingAuths", "s-1"), requests[0].let { listOf(it.getString("op"), it.getJSONObject("session").getString("session")) })

        // The user rejects the payment: no toast, and the list is fetched again.
        pay.findViewById<Button>(R.id.reject_button)!!.performClick()
        waitFor { requests.size == 2 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        // The rejection's cancel flag stays with it: the list is asked for as before.
        assertNull(requests[1].getJSONObject("extras").optString("cancelPendingAuth", null))

        // Then approves the sign-in: it needs the device's authenticator, which a device without a
        // strong biometric lacks.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        rows(list)[1].findViewById<Button>(R.id.approve_button)!!.performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(ResultType.NOT_INSTALLED.getMessage(activity), ShadowToast.getTextOfLatestToast())
        waitFor { requests.size == 3 }
    }
}
