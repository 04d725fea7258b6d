/*
 * Builds the SelveNexState models for three half modals: biometric error, change user and generic
 * error. Each call reads its texts from a ResourceHelper that Koin supplies lazily, so Koin must
 * be started before the first call. All three use the close-cross action icon. The two error
 * modals show the warning image with one button, while the change-user modal shows the info image,
 * a body title and a second button.
 */
package app.inject

import app.resources2.ResourceHelper
import com.rensatec.glomoconfig.R
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Errors to be shown in Selvenex
 */
internal object SelveNexFactory : KoinComponent {
    /**
     * Resolved under a lock on first access and kept for the object's lifetime; the same instance
     * serves every modal.
     */
    internal val resources: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Only a primary button is set; any SelveNexState field not named here keeps its constructor
     * default.
     */
    internal fun biometricErrorModal(): SelveNexState = SelveNexState(
        title = resources.getResourceString(R.string.half_modal_biometric_error_title),
        actionIcon = R.drawable.ic_close_cross,
        image = R.drawable.ic_warning_80,
        message = resources.getResourceString(R.string.half_modal_biometric_error_message),
        primaryButtonText = ButtonConfig(
            resources.getResourceString(R.string.half_modal_biometric_error_positive_button)
        ),
    )

    /**
     * The only modal here with a bodyTitle and a secondaryButtonText, so it offers the user two
     * buttons.
     */
    internal fun changeUserModal(): SelveNexState = SelveNexState(
        title = resources.getResourceString(R.string.half_modal_change_user_title),
        bodyTitle = resources.getResourceString(R.string.half_modal_change_user_body_title),
        actionIcon = R.drawable.ic_close_cross,
        image = R.drawable.ic_info_80,
        message = resources.getResourceString(R.string.half_modal_change_user_message),
        primaryButtonText = ButtonConfig(
            resources.getResourceString(R.string.half_modal_change_user_positive_button)
        ),
        secondaryButtonText = ButtonConfig(
            resources.getResourceString(R.string.half_modal_change_user_negative_button)
        )
    )

    /**
     * The return type is inferred as SelveNexState; the layout matches the biometric error modal
     * but uses the generic texts.
     */
    internal fun genericErrorModal() = SelveNexState(
        title = resources.getResourceString(R.string.half_modal_generic_error_title),
        actionIcon = R.drawable.ic_close_cross,
        image = R.drawable.ic_warning_80,
        message = resources.getResourceString(R.string.half_modal_generic_error_message),
        primaryButtonText = ButtonConfig(
            resources.getResourceString(R.string.half_modal_generic_error_button)
        ),
    )
}
