/*
 * Reports PRIMARY to the view's state holder, then dismisses the view.
 */
package garromex

import selvenex.GenderModalAction

class PrimaryEventContinuation(val view: DefaultSelveNexView) {

    suspend operator fun invoke() {
        view.stateHolder.onButtonClicked(GenderModalAction.PRIMARY)
        view.dismiss()
    }

}
