package fido

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.appsdk_plus.management.ConfirmDialogListener
import com.dorrotro.android.client.appsdk_plus.management.ManageRegistrationController
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import com.dorrotro.android.client.utils.WorkerActivity
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The FIDO registration-management screen against a FIDO server on this machine: it lists the
 * user's registrations newest first (a repeated name numbered), and a confirmed removal deletes
 * that registration on the server and lists what is left.
 */
@RunWith(RobolectricTestRunner::class)
class ManageRegistrationsTest {

    private val requests = Collections.synchronizedList(mutableListOf<JSONObject>())
    private val registrations = JSONArray()
        .put(JSONObject().put("handle", "h-old").put("authenticatorName", "Phone").put("createdTimeStamp", 1000))
        .put(JSONObject().put("handle", "h-new").put("authenticatorName", "Phone").put("createdTimeStamp", 3000))
        .put(JSONObject().put("handle", "h-tab").put("authenticatorName", "Tablet").put("createdTimeStamp", 2000))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/fido/reg") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            requests += request
            val answer = synchronized(registrations) {
                if (request.getString("op") == "deleteRegistration") {
                    val left = (0 until registrations.length()).map(registrations::getJSONObject)
                        .filter { it.getString("handle") != request.getString("handle") }
                    while (registrations.length() > 0) registrations.remove(0)
                    left.forEach { registrations.put(it) }
                }
                JSONObject().put("registrations", JSONArray(registrations.toString()))
            }
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.list_item_name)!!.text.toString() }
    }

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun registrationsAreListedAndOneIsRemoved() {
        val url = "http://${server.address.hostString}:${server.address.port}/fido/reg"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = ManageRegistrationController(
            AppSdkPlusConfig(url, url, null, false), SessionData(mapOf("session" to "s-1")), hashMapOf()
        ).setApplicationContext(activity)
        val fragment = TokenDeregistrationFragment(controller)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.ll_tokens)!!

        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        assertEquals(listOf("Phone", "Tablet", "Phone 2"), names(list))
        assertEquals("s-1", requests[0].getJSONObject("session").getString("session"))

        // A confirmed removal, as the remove dialog's confirm button hands it on. (The dialog itself
        // is not shown here: its button bar's MaterialButtons need androidx.core's android:lStar,
        // which the resources built against Android 10's framework lack.)
        val row = (0 until list.childCount).map { list.getChildAt(it)!! }.first()
        ConfirmDialogListener(fragment, JSONObject().put("handle", "h-new"), AlertDialog.Builder(activity).create(), 0)
            .onClick(row.findViewById<ImageView>(R.id.list_item_remove_button))
        val worker: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WorkerActivity::class.java.name, worker.component!!.className)
        Robolectric.buildActivity(WorkerActivity::class.java, worker).setup()

        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("deleteRegistration", "h-new"), requests.first { it.getString("op") != "getRegistrations" }.let { listOf(it.getString("op"), it.getString("handle")) })
        assertEquals(listOf("Tablet", "Phone"), names(list))
    }
}
