package nfc

import android.app.Application
import android.view.View
import app.activity.PluginComponents
import app.availabletypes.AvailableType
import app.di5.TorriNorFactory
import com.talbetro.vdcontextualdata.activities.ContextualDataActivity
import com.zenratro.torrinor.activities.SelectDocumentActivity
import com.zenratro.torrinor.activities.TorriNorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import payload.Capture
import torrinor.flow.DocumentSelectorFragment
import web.PageHarness
import java.util.concurrent.TimeUnit

/**
 * The TorriNor flow's document selector: a capture whose action is "selection" asks the service for
 * the available document types and opens the selector screen; its location step (the contextual data,
 * here with the permission refused: the default country, Spain) fills the country picker and shows the
 * country's document families; the id card chosen becomes the capture's documents and the flow goes on
 * to its end; leaving the screen instead ends the flow with an error (FinishWithErrorListener).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentSelectorFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val service = PassportReadTest.VerificationService(
        Capture(action = "selection"),
        listOf(AvailableType("ES", "Spanish ID card", listOf("ES"), listOf("ES_ID"), "ES_IDCard_2015", listOf(), listOf("front", "back"), "DNI", "ID1", "IDCard", listOf(2015))),
    )

    @After
    fun tearDown() {
        service.stop()
    }

    /** Starts the page's capture and opens the selector screen as far as its country picker. */
    private fun openSelector(): Triple<ActivityController<TorriNorActivity>, ActivityController<SelectDocumentActivity>, DocumentSelectorFragment> {
        val baseUrl = service.serve()
        val page = PageHarness(TorriNorFactory(), PluginComponents().apply { application = app })
        page.post("TorriNor", "startcapturing", """{"baseUrl":"$baseUrl","accessToken":"flow-token"}""", "s")
        until { page.answers["s"] != null }
        val flow = Robolectric.buildActivity(TorriNorActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        until { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(SelectDocumentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        until { shadowOf(app).peekNextStartedActivity() != null }
        Robolectric.buildActivity(ContextualDataActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(1, arrayOf(), intArrayOf())
        val selector = screen.get().supportFragmentManager.fragments.single() as DocumentSelectorFragment
        until { selector.binding.pickerText.text.isNotEmpty() }
        return Triple(flow, screen, selector)
    }

    @Test
    fun chosenIdCardBecomesTheCapturesDocuments() {
        val (flow, _, selector) = openSelector()
        assertEquals("Spain", selector.binding.pickerText.text.toString())
        assertEquals(View.VISIBLE, selector.binding.idCardButton.visibility)
        assertEquals(View.GONE, selector.binding.passportButton.visibility)
        selector.binding.pickerShape.performClick()
        assertEquals(View.VISIBLE, selector.binding.countryListContainer.visibility)
        until { selector.binding.pickerList.findViewHolderForAdapterPosition(0) != null }
        selector.binding.pickerList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(View.GONE, selector.binding.countryListContainer.visibility)

        selector.binding.idCardButton.performClick()
        until { flow.get().isFinishing }
        assertEquals(listOf(listOf("ES_IDCard_2015")), flow.get().viewModel!!.documents.value)
        assertEquals("flow-token", service.completions.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun leavingTheSelectorEndsTheFlowWithAnError() {
        val (flow, screen, _) = openSelector()
        screen.get().onBackPressed()
        until { flow.get().isFinishing }
        val end = shadowOf(app).broadcastIntents.last { it.action == "TorriNorActivity.finished" }
        assertEquals(false, end.getBooleanExtra("success", true))
        assertEquals(null, service.completions.poll())
    }
}
