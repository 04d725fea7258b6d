package app.login.reaction

import ui.viewmodel.StepperViewModel
import reactions.Reactions

class SessionResetReaction<C, P> : Reactions.Handler {
    override fun handle(logger: Any?, param: Any?) {
        with(logger as StepperViewModel) {
            show()
            nextStep()
        }

    }
}
