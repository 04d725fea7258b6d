/*
 * Reports SECONDARY to the view's state holder, then dismisses that view.
 */
package garromex

import selvenex.GenderModalAction

class SecondaryEventContinuation(val view: DefaultSelveNexView) {

    suspend operator fun invoke() {
        view.stateHolder.onButtonClicked(GenderModalAction.SECONDARY)
        view.dismiss()
    }

}
