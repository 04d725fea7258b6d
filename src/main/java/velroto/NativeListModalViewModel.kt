package velroto

import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.showinfo.velroto.modal.NativeListModalState

class NativeListModalViewModel : BaseViewModel<NativeListModalState>(SerializerHolder(NativeListModalState.serializer())) {
    /**
     * Taps are exposed as a flow keyed by ON_TAPPED_KEY, so each tapped Item arrives through that
     * action.
     */
    val tapEvents = actionFlow(ON_TAPPED_KEY)
    var items = emptyList<Item>()

    companion object {
        // The "on-tapped" name is the key the tap action is matched by, so it must stay in step
        // with the sender.
        val ON_TAPPED_KEY = ActionSpec<Item>("on-tapped")
    }
}
