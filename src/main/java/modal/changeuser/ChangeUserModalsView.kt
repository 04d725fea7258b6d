/*
 * Merges two sources of change-user confirmation into one stream of Event values, which callers
 * read through eventFlow. At construction, a fragment lifecycle callback is registered. It wires
 * the positive button of a dialog fragment carrying the expected tag, so that a tap dismisses the
 * dialog and then emits ConfirmChangeUser. showModal instead pushes a state into the
 * SelveNexManager, binds it to the activity and forwards each PrimaryTapped event as the same
 * ConfirmChangeUser. Every send runs in a main-thread scope and suspends until a collector takes
 * the event.
 */
package modal.changeuser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.inject.SelveNexFactory
import app.modal.ModalConfigProvider
import app.update.DeeplinkPayload
import com.rensatec.cellswidgets.CellsButton
import com.rensatec.glomohybrid.landing.R
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import selvenex.SelveNexEvent
import selvenex.SelveNexManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class ChangeUserModalsView(
    val activity: LandingActivity,
    val modalChangeUser: ModalConfigProvider,
    val selveNexComponent: SelveNexManager,
) : CoroutineScope {
    /**
     * Main-dispatcher scope behind coroutineContext, so every launch here and in the action
     * classes runs on the main thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Holds the single tag "change_user_half_modal-fragment" that a dialog must carry to be wired.
     */
    val tags = ModalType.SimpleModal
        .run { listOf(modalTag + "-fragment") }

    val events = Channel<Event>()
    /**
     * The channel is a rendezvous channel: each send waits for a receiver, and this flow may be
     * collected only once.
     */
    val eventFlow: Flow<Event> = events.consumeAsFlow()

    init {
        // Passing false limits the callback to fragments of the activity's own manager, excluding
        // child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?,
                ) {
                    // Only dialog fragments are handled; any other fragment is skipped.
                    val dialog = (f as? DialogFragment) ?: return
                    if (dialog.tag !in tags) return
                    v.findViewById<CellsButton>(R.id.positiveButton)?.let { button ->
                        CellsButton.setDebouncedClickListener(button) {
                            dialog.dismiss()
                            emitEvent(Event.ConfirmChangeUser)
                        }
                    }

                }
            }, false
        )
    }

    fun emitEvent(event: Event) {
        launch { events.send(event) }
    }

    sealed class Event {
        data object ConfirmChangeUser : Event()
        data class OpenExternalLink(val link: String) : Event()
    }

    fun showModal(changeUserData: DeeplinkPayload.ChangeUserResult?) {
        val res = SelveNexFactory.resources
        val state = SelveNexFactory.changeUserModal()
        selveNexComponent.updateState(state)
        val host = selveNexComponent.bindActivity(activity)
        launch {
            // If host is null, collection is skipped and the coroutine ends at once.
            host?.stateHolder?.eventSource?.collect { evt ->
                when (evt) {
                    is SelveNexEvent.PrimaryTapped -> emitEvent(Event.ConfirmChangeUser)
                    else -> Unit
                }
            }
        }
    }

    sealed class ModalType {
        val modalTag = "change_user_half_modal"

        data object SimpleModal : ModalType() {
            override fun toString() = "Simple"
        }
    }
}
