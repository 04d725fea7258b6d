/*
 * Lists the user actions that the option list can push into its intent channel.
 */
package app.credentials

import options.OptionItem as OptionData

sealed class OptionListIntent {
  data class OptionSelected(val data: OptionData) : OptionListIntent()

  // its data is always absent
  class ButtonOptionTapped : OptionListIntent() {
    /**
     * Equality depends only on type, so any two ButtonOptionTapped instances compare equal.
     */
    override fun equals(other: Any?): Boolean = this === other || other is ButtonOptionTapped

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "ButtonOptionTapped(data=null)"
  }
}
