/*
 * Builds full-screen modals for profile-change deeplinks. createConfig matches the payload
 * subtype. Error gives a warning modal with only positive button text, a valid payload gives a
 * change-profile modal whose id and description depend on its target, and FeaturesList gives a
 * modal listing the payload's features. Anything else yields null. Both target cases share their
 * layout through buildProfileModal, which fixes title, header, icon and buttons and takes only the
 * id and description.
 */
package app.modal

import androidx.fragment.app.FragmentActivity
import app.update.DeeplinkPayload
import app.update.NotificationTarget
import com.rensatec.glomohybrid.ui.R
import com.rensatec.glomohybrid.ui.modals.models.FullScreenModalConfig

internal class ProfileModalFactory : ModalConfigSource {

    companion object {

        /**
         * Title and header both use change_profile_modal_title. No info box or features list is
         * attached, and both button texts are always set.
         */
        @Suppress("LongMethod")
        fun buildProfileModal(context: FragmentActivity, modalId: String, modalDescription:String) : FullScreenModalConfig {
            return FullScreenModalConfig(
                id = modalId,
                title = context.getString(R.string.change_profile_modal_title),
                header = context.getString(R.string.change_profile_modal_title),
                icon = R.drawable.ic_info_80,
                text = modalDescription,
                infoBoxConfig = null,
                featuresList = null,
                positiveButtonText = context.getString(R.string.change_profile_modal_positive_button),
                negativeButtonText = context.getString(R.string.change_profile_modal_negative_button)
            )
        }
    }
    @Suppress("LongMethod")
    override fun createConfig(
        context: FragmentActivity, modalType: DeeplinkPayload,
    ): FullScreenModalConfig? {

        // Unlisted payload subtypes reach else and return null.
        return when (modalType) {
            is DeeplinkPayload.Error -> {
                // Error case: a warning icon replaces the info icon, and negativeButtonText is
                // null.
                FullScreenModalConfig(
                    id = "single-app-error",
                    title = context.getString(R.string.full_modal_error_change_profile_title),
                    header = context.getString(R.string.full_modal_error_change_profile_header),
                    icon = R.drawable.ic_warning_80,
                    text = context.getString(R.string.full_modal_error_change_profile_text),
                    infoBoxConfig = null,
                    featuresList = null,
                    positiveButtonText = context.getString(R.string.full_modal_error_change_profile_positive_button_text),
                    negativeButtonText = null
                )
            }


            is DeeplinkPayload.DeeplinkPayloadValid -> {
                // A when used as a value must be exhaustive, so every NotificationTarget value has
                // a branch and this case never returns null.
                when (modalType.target) {
                    // Each target reads its own description resource and passes a distinct modal
                    // id.
                    NotificationTarget.GLOMO -> {
                        val description = context.getString(R.string.change_profile_modal_glomo_description)
                        buildProfileModal(context, "change-profile-by-push-to-glomo",modalDescription = description)
                    }

                    NotificationTarget.GEMA -> {
                        val description = context.getString(R.string.change_profile_modal_gema_description)
                         buildProfileModal(context, "change-profile-by-push-to-gema",modalDescription = description )
                    }

                }

            }

            is DeeplinkPayload.FeaturesList -> {
                // Like the change-user features modal, but with no info box and a null negative
                // button text.
                FullScreenModalConfig(
                    id = "change-user-signing",
                    title = context.getString(R.string.change_user_full_modal_header_title),
                    header = context.getString(R.string.change_user_full_modal_title),
                    icon = R.drawable.ic_info_80,
                    text = context.getString(R.string.change_user_full_modal_description_features_list),
                    infoBoxConfig = null,
                    featuresList = modalType.features,
                    positiveButtonText = context.getString(R.string.change_user_modal_button_change),
                    negativeButtonText = null
                )
            }

            else -> null
        }
    }

}
