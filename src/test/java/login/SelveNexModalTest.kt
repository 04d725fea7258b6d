package login

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import app.di5.NotificationsFactory
import app.di6.SelveNexManagerFactory
import app.inject.SelveNexFactory
import app.resources2.ResourceHelper
import com.rensatec.component.ui.modal.R as ModalR
import com.rensatec.glomoconfig.R
import garromex.DefaultSelveNexView
import garromex.GenderSelveNexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selvenex.SelveNexEvent
import selvenex.SelveNexManager
import selvenex.GenderOption
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import selvenex.model.SelveNexType

/**
 * The login's half modals (SelveNex): the manager, as AppModules defines it, shows the error modal
 * that SelveNexFactory builds from the app's texts, and reports the tapped button on the modal's
 * event flow; the gender modal enables its button only once an option is picked.
 */
@RunWith(RobolectricTestRunner::class)
class SelveNexModalTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val events = mutableListOf<Any>()

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(module {
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                single<SelveNexManager>(definition = SelveNexManagerFactory.instance)
            })
        }
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(state: SelveNexState): Any {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = GlobalContext.get().get<SelveNexManager>()
        manager.updateState(state)
        val host = manager.bindActivity(activity)!!
        scope.launch { host.stateHolder.eventSource.collect { events += it } }
        idle()
        return host
    }

    @Test
    fun theErrorModalShowsItsTextsAndReportsThePrimaryTap() {
        val modal = show(SelveNexFactory.genericErrorModal()) as DefaultSelveNexView

        assertEquals(app.getString(R.string.half_modal_generic_error_title), modal.binding.title.text.toString())
        assertEquals(app.getString(R.string.half_modal_generic_error_message), modal.binding.message.text.toString())
        assertEquals(app.getString(R.string.half_modal_generic_error_button), modal.binding.primaryButton.text.toString())
        assertEquals(View.GONE, modal.binding.secondaryButton.visibility)

        modal.binding.primaryButton.performClick()
        idle()

        assertEquals(SelveNexEvent.PrimaryTapped, events.first())
        assertFalse(modal.isAdded)
    }

    @Test
    fun theGenderModalEnablesItsButtonOnlyOnceAnOptionIsPicked() {
        val modal = show(
            SelveNexState(
                type = SelveNexType.GENDER,
                title = "Your gender",
                actionIcon = R.drawable.ic_close_cross,
                message = "As on your document",
                primaryButtonText = ButtonConfig("Continue"),
            )
        ) as GenderSelveNexView

        assertEquals("Your gender", modal.binding.title.text.toString())
        assertFalse(modal.binding.primaryButton.isEnabled)

        modal.binding.genderGroup.findViewById<RadioButton>(ModalR.id.radioFemale)!!.performClick()
        idle()

        assertTrue(modal.binding.primaryButton.isEnabled)
        assertEquals(listOf(SelveNexEvent.OnRadioButtonTapped(GenderOption.FEMALE)), events)
    }
}
