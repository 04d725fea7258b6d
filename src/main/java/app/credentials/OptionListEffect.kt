/*
 * Lists the one-off effects that the option-list view model emits and CollectEventsJob acts on;
 * Starting has no handler there and is ignored.
 */
package app.credentials

import options.OptionItem as OptionData

sealed class OptionListEffect {
  data object Starting : OptionListEffect()
  data class NavigateTo(val optionData: OptionData) : OptionListEffect()
  data class NavigateToAffiliatePage(val optionData: OptionData) : OptionListEffect()
  data object Finish : OptionListEffect()
  /**
   * Sent only when contact info holds a phone.
   */
  data class OpenDialer(val phone: String) : OptionListEffect()
}
