package selvenex

/**
 * Events fired on SelveNexViewModel.selveNexEventKey.
 */
sealed class SelveNexEvent {
	object BackTapped : SelveNexEvent()
	object CloseTapped : SelveNexEvent()
	/**
	 * Carries the option the user picked.
	 */
	data class OnRadioButtonTapped(val selected: GenderOption) : SelveNexEvent()
	object PrimaryTapped : SelveNexEvent()
	object SecondaryTapped : SelveNexEvent()
}

/** The options of the gender modal's radio group. */
enum class GenderOption {
	MALE, FEMALE
}

/** The gender modal's buttons, and its closing. */
enum class GenderModalAction {
	PRIMARY, SECONDARY, CLOSE
}

/** Whether the gender modal's primary button may be tapped: only once an option is picked. */
sealed class ButtonState {
	object Enabled : ButtonState()
	object Disabled : ButtonState()
}
