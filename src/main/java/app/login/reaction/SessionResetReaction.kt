package app.login.reaction

import ui.viewmodel.StepperViewModel
import channel.ChannelReactions

class SessionResetReaction<C, P> : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(logger: Any?, param: Any?) {
        with(logger as StepperViewModel) {
            show()
            nextStep()
        }

    }
}
