/*
 * Handles a biometric error in one of two ways, chosen by the constructor's kind. Kind 0 treats
 * the first argument as a Router and the second as a BiometricState. It resolves an error route
 * from the "biometry-error" key and that state, then navigates there sliding from the bottom. Any
 * other kind builds a half modal from string resources and shows it on the binder's activity.
 */
package app.login.reaction

import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricState
import app.landing.viewmodel.Router
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomoconfig.R
import selvenex.SelveNexManager
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import app.inject.SelveNexFactory
import channel.ChannelReactions

/**
 * kind is fixed per instance: 0 navigates, and every other value shows the modal.
 */
class BiometricErrorReaction(private val binder: LoginReactionBinder, private val kind: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            0 -> (first as Router).navigate(
                this.binder.activity,
                this.binder.errorScreenUtils.resolveWith("biometry-error", second as BiometricState),
                PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
            )

            else -> SelveNexManager().apply {
                // updateState runs inside apply before bindActivity, so the modal is already
                // filled when it is attached; binder.activity must be a FragmentActivity or the
                // cast throws.
                updateState(
                    SelveNexState(
                        title = SelveNexFactory.resources.getResourceString(R.string.half_modal_biometric_fatal_error_title),
                        bodyTitle = "",
                        actionIcon = R.drawable.ic_close_cross,
                        image = R.drawable.ic_warning_80,
                        message = SelveNexFactory.resources.getResourceString(R.string.half_modal_biometric_fatal_error_message),
                        primaryButtonText = ButtonConfig(SelveNexFactory.resources.getResourceString(R.string.half_modal_biometric_fatal_error_primary_button))
                    )
                )
            }.bindActivity(binder.activity as FragmentActivity)
        }
    }
}
