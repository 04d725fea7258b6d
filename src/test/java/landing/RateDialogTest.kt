package landing

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.cells.host.AnalyticsDefinition
import app.cells.host.ModalRequests
import app.lanmenex.LanmeNexDialogFragment
import app.storage5.NeverTimesClickedStorage
import com.rensatec.glomohybrid.base.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rate-the-app dialog as its page reaction's callback shows it (ShowRateDialogCallback):
 * "no, thanks" counts a refusal in the stored count,
 * which the callback reads to stop showing it, "rate" tells the page, and each button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<AppCompatActivity>>()

    @Before
    fun koin() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
        sent.clear()
        ModalRequests.add(recorder)
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    private fun showAndPress(storage: NeverTimesClickedStorage, button: Int): AlertDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }.get()
        val fragment = LanmeNexDialogFragment(storage)
        fragment.show(activity.supportFragmentManager, "rate-your-app-component")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.requireDialog() as AlertDialog
        assertEquals(activity.getString(R.string.rate_your_app_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return dialog
    }

    @Test
    fun eachButtonClosesTheDialogNoThanksCountsARefusalAndRateTellsThePage() {
        val storage = NeverTimesClickedStorage()

        showAndPress(storage, DialogInterface.BUTTON_NEUTRAL)
        showAndPress(storage, DialogInterface.BUTTON_NEUTRAL)
        assertEquals(2, storage.neverTimesClicked)

        showAndPress(storage, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, storage.neverTimesClicked)
        assertEquals(emptyList<String>(), sent)

        showAndPress(storage, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("rate-dialog-fragment/dismiss"), sent)
    }

    @Test
    fun theDialogComesBackWhenItsActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }
        LanmeNexDialogFragment(NeverTimesClickedStorage()).show(controller.get().supportFragmentManager, "rate-your-app-component")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = controller.get().supportFragmentManager.findFragmentByTag("rate-your-app-component") as LanmeNexDialogFragment
        (restored.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, NeverTimesClickedStorage().neverTimesClicked)
    }

    companion object {
        /** What the dialog sends, as the modal requests publish it; added once (ModalRequests keeps its publishers). */
        private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val recorder = object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                sent.add("$componentId/$action")
            }
        }
    }
}
