package ixlenia

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStartTest
import org.robolectric.RobolectricTestRunner
import start.OwnProcess
import start.openByRoute
import start.postFromPage
import start.waitUntil

/**
 * The web screen's page reactions on App's modules: a monthly statement and a PDF document that
 * the page asks for on mobile_manage_operation (ids monthlyStatement and pdfDownloadAndShow, at the
 * page's url: a file server on this machine) are downloaded by the file manager and shown in the
 * device's PDF viewer; the user's life points that the page reports (user_life_points) go on the
 * screen's state. Its own fork, as App starts once a process.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class IxleNiaPageFilesTest {
    private val app = RuntimeEnvironment.getApplication()

    private val files = mapOf("/statements/2026-11.pdf" to "%PDF-1.4 monthly", "/documents/contract.pdf" to "%PDF-1.4 contract")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        files.forEach { (path, body) ->
            createContext(path) { exchange ->
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/pdf")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /** The viewer's intent, once it is opened, and the file that it is opened on. */
    private fun viewed(screen: IxleNiaActivity): Pair<Intent, String> {
        var started: Intent? = null
        waitUntil { (started ?: shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }.also { started = it }) != null }
        val intent = started!!
        // The app's file that the viewer's content URI (the app's file provider's) names.
        val file = app.filesDir.parentFile!!.walk().first { it.isFile && it.name == intent.data!!.lastPathSegment }
        return intent to file.readText()
    }

    @Test
    fun thePagesFilesAreDownloadedAndShownAndItsLifePointsGoOnTheScreensState() {
        // A PDF viewer app on the device.
        val viewer = ComponentName("viewer.test", "viewer.test.PdfActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val controller = openByRoute(app, "ixlenia", IxleNiaActivity::class.java)
        val screen = controller.get()
        val base = "http://127.0.0.1:${server.address.port}"

        postFromPage("mobile_manage_operation", """{"id":"monthlyStatement","path":"$base/statements/2026-11.pdf"}""")
        val (monthly, monthlyBody) = viewed(screen)
        assertEquals("application/pdf", monthly.type)
        assertEquals("%PDF-1.4 monthly", monthlyBody)

        postFromPage("mobile_manage_operation", """{"id":"pdfDownloadAndShow","path":"$base/documents/contract.pdf"}""")
        val (document, documentBody) = viewed(screen)
        assertEquals("application/pdf", document.type)
        assertEquals("%PDF-1.4 contract", documentBody)

        waitUntil { screen.viewModel.initialized.value }
        postFromPage("user_life_points", """{"points":7}""")
        assertEquals(7, screen.viewModel.currentUiState.value?.lifePoints)
        controller.pause().stop().destroy()
    }
}
