package selvenex

import app.store2.ActionFlow
import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import selvenex.model.SelveNexDisplayInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The display info is kept through its generated serializer.
 */
internal class SelveNexViewModel : BaseViewModel<SelveNexDisplayInfo>(SerializerHolder(SelveNexDisplayInfo.serializer())) {
	private val _state = MutableStateFlow<SelveNexState>(SelveNexState.Idle)
	val state: StateFlow<SelveNexState> = _state

	/**
	 * Emits what fire sends under selveNexEventKey.
	 */
	val eventSource: ActionFlow = actionFlow(selveNexEventKey)

	companion object {
		// actionFlow and fire must use this same spec, or events never reach eventSource.
		val selveNexEventKey = ActionSpec<SelveNexEvent>("half-modal-event")
	}

	/**
	 * Maps each button to exactly one event. The when is exhaustive, so a new action needs a
	 * branch here.
	 */
	fun onButtonClicked(buttonType: GenderModalAction) {
		when (buttonType) {
			GenderModalAction.AlertDialogPrimaryButton ->
				fire(selveNexEventKey, SelveNexEvent.PrimaryTapped)
			GenderModalAction.AlertDialogSecondaryButton ->
				fire(selveNexEventKey, SelveNexEvent.SecondaryTapped)
			GenderModalAction.BackButton ->
				fire(selveNexEventKey, SelveNexEvent.BackTapped)
		}
	}
}
