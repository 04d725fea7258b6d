/*
 * Reports CLOSE to the gender view's state holder, then dismisses that view.
 */
package garromex

import selvenex.GenderModalAction

class GenderCloseEventContinuation(val view: GenderSelveNexView) {

    suspend operator fun invoke() {
        view.stateHolder.onButtonClicked(GenderModalAction.CLOSE)
        view.dismiss()
    }

}
