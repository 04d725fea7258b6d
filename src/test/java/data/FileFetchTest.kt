package data

import action.ActionKey
import android.app.Activity
import android.os.Looper
import app.file.FileFetchError
import app.file.FileRequest
import app.file.FileResponse
import app.file.FileType
import app.filefetcher.FileFetcherComponent
import com.sun.net.httpserver.HttpServer
import component.ComponentContext
import java.io.File
import java.net.InetSocketAddress
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A file is fetched by the file fetcher component (the one the file feature builds for its screen)
 * from a small server on this machine, through the app's OkHttp client, into the component's folder (fileui.FileFeature hands it the page's download).
 */
@RunWith(RobolectricTestRunner::class)
class FileFetchTest {
    private lateinit var server: HttpServer
    private val received = mutableListOf<String>()
    private val published = mutableListOf<Pair<ActionKey<*>, Any?>>()
    private lateinit var activity: Activity
    private lateinit var component: FileFetcherComponent

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received += "${exchange.requestURI} ${exchange.requestHeaders.getFirst("Content-Type")} ${exchange.requestHeaders.getFirst("X-Channel")}"
            val bytes = "%PDF-1.4 statement".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        component = FileFetcherComponent(OkHttpNetworkWorker(activity.application), activity)
        component.setParams(mapOf("folder" to "downloads", "headers" to hashMapOf("X-Channel" to "app")))
        component.listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                published += action to data
            }
        }
    }

    @After
    fun stopServer() = server.stop(0)

    private fun fetch(url: String): Pair<ActionKey<*>, Any?> {
        component.fetchFile(FileRequest("statement-ready", url, "statement", FileType.PdfType, mapOf("Accept" to "application/pdf")))
        val deadline = System.currentTimeMillis() + 10_000
        while (published.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return published.removeAt(0)
    }

    @Test
    fun fileIsFetchedIntoTheComponentsFolder() {
        val (action, data) = fetch("http://127.0.0.1:${server.address.port}/statements/7")

        assertEquals(FileFetcherComponent.ON_FETCH_SUCCESS, action)
        val response = data as FileResponse
        val file = File(File(activity.filesDir, "downloads"), "statement.pdf")
        assertEquals("statement-ready", response.actionResult)
        assertEquals(file.absolutePath, response.filePath)
        assertEquals("%PDF-1.4 statement", file.readText())
        // The type's content type and the component's headers go out with the page's.
        assertEquals("/statements/7 application/pdf app", received.single())
    }

    @Test
    fun unreachableServerGivesTheFetchError() {
        val port = server.address.port
        server.stop(0)
        val (action, data) = fetch("http://127.0.0.1:$port/statements/7")

        assertEquals(FileFetcherComponent.ON_FETCH_ERROR, action)
        assertEquals("statement-ready", (data as FileFetchError).actionResult)
        assertTrue(!File(File(activity.filesDir, "downloads"), "statement.pdf").exists())
    }
}
