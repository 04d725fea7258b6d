/*
 * Reports CLOSE to the view's state holder, then dismisses the view.
 */
package garromex

import selvenex.GenderModalAction

class CloseEventContinuation(val view: DefaultSelveNexView) {

    suspend operator fun invoke() {
        view.stateHolder.onButtonClicked(GenderModalAction.CLOSE)
        view.dismiss()
    }

}
