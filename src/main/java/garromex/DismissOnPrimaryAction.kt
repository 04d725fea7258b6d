/*
 * Reports the primary action to the sheet's view model, then dismisses the sheet.
 */
package garromex

import selvenex.GenderModalAction

class DismissOnPrimaryAction(private val sheet: GenderSelveNexView) {

    suspend operator fun invoke() {
        sheet.stateHolder.onButtonClicked(GenderModalAction.PRIMARY)
        sheet.dismiss()
    }
}
