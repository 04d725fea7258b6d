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

class BiometricErrorReaction(private val yloginReactionBinder: LoginReactionBinder, private val animalConfigCodes: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (animalConfigCodes) {
            0 -> (first as Router).navigate(
                this.yloginReactionBinder.activity,
                this.yloginReactionBinder.errorScreenUtils.resolveWith("biometry-error", second as BiometricState),
                PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
            )

            else -> SelveNexManager().apply {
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
            }.bindActivity(yloginReactionBinder.activity as FragmentActivity)
        }
    }
}
