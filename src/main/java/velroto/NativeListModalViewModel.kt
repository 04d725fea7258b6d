package velroto

import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.showinfo.velroto.modal.NativeListModalState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NativeListModalViewModel : BaseViewModel<NativeListModalState>(SerializerHolder(NativeListModalState.serializer())) {
    /**
     * Taps are exposed as a flow keyed by ON_TAPPED_KEY, so each tapped Item arrives through that
     * action.
     */
    val tapEvents = actionFlow(ON_TAPPED_KEY)
    var items = emptyList<Item>()

    private val currentState = MutableStateFlow<NativeListModalState>(NativeListModalState.Idle)

    /** The modal's latest state, for whoever shows the modal. */
    val state: StateFlow<NativeListModalState> get() = currentState

    /** Set when an item is tapped, while the choice is handed on. */
    var uiLoading = false

    /** Set when an item is tapped: the modal closes once the choice is handed on. */
    var dismissModal = false

    /** Called with the tapped item. */
    var clickedOnItem: (Item) -> Unit = {}

    /** Sets the state and hands it to the view. */
    fun updateState(state: NativeListModalState) {
        currentState.value = state
        updateModel(state)
    }

    companion object {
        // The "on-tapped" name is the key the tap action is matched by, so it must stay in step
        // with the sender.
        val ON_TAPPED_KEY = ActionSpec<Item>("on-tapped")
    }
}
