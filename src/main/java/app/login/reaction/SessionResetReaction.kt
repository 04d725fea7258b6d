/*
 * Shows the StepperViewModel given as first argument, then advances it one step.
 */
package app.login.reaction

import ui.viewmodel.StepperViewModel
import channel.ChannelReactions

class SessionResetReaction<C, P> : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        with(first as StepperViewModel) {
            show()
            nextStep()
        }

    }
}
