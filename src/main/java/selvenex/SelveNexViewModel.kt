package selvenex

import app.store2.MappedFlow
import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import selvenex.model.SelveNexState as SelveNexDisplayInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The display info is kept through its generated serializer.
 */
class SelveNexViewModel : BaseViewModel<SelveNexDisplayInfo>(SerializerHolder(SelveNexDisplayInfo.serializer())) {
	private val _state = MutableStateFlow<SelveNexState>(SelveNexState.Idle)
	val state: StateFlow<SelveNexState> = _state

	/**
	 * Emits what fire sends under selveNexEventKey.
	 */
	val eventSource: MappedFlow = actionFlow(selveNexEventKey)

	private val _buttonState = MutableStateFlow<ButtonState>(ButtonState.Disabled)

	/** The gender modal's primary button: enabled once an option is picked. */
	val buttonState: StateFlow<ButtonState> = _buttonState

	/**
	 * A picked option is sent as [SelveNexEvent.OnRadioButtonTapped] and enables the primary
	 * button; a cleared choice (null) disables it again.
	 */
	fun onOptionSelected(selected: GenderOption?) {
		selected?.let { fire(selveNexEventKey, SelveNexEvent.OnRadioButtonTapped(it)) }
		_buttonState.value = if (selected != null) ButtonState.Enabled else ButtonState.Disabled
		_state.value = SelveNexState.Visible
	}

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
			GenderModalAction.PRIMARY ->
				fire(selveNexEventKey, SelveNexEvent.PrimaryTapped)
			GenderModalAction.SECONDARY ->
				fire(selveNexEventKey, SelveNexEvent.SecondaryTapped)
			GenderModalAction.CLOSE ->
				fire(selveNexEventKey, SelveNexEvent.BackTapped)
		}
	}
}
