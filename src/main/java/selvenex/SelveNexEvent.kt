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
