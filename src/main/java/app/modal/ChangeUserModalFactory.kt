/*
 * Builds the full-screen change-user modal for deeplink payloads. createConfig dispatches on the
 * payload subtype: the Fido, Signing and FeaturesList cases share title, header, icon and buttons,
 * and differ only in description text and, for FeaturesList, in the features copied from the
 * payload. Any other payload yields null. Each config asks buildInfoBoxConfig for an optional info
 * box, which is switched on or off by a boolean resource.
 */
package app.modal

import androidx.fragment.app.FragmentActivity
import app.inject.BiometricsPromptFactory
import app.update.DeeplinkPayload
import com.rensatec.glomoconfig.login.InfoBoxConfig
import com.rensatec.glomohybrid.ui.R
import com.rensatec.glomohybrid.ui.modals.models.FullScreenModalConfig
import utils.toTitleCase

internal class ChangeUserModalFactory : ModalConfigProvider {
    companion object {
        /**
         * Returns null when the change_user_show_infobox boolean is false. The flag comes from the
         * activity's resources, while the box texts come from BiometricsPromptFactory.resources.
         */
        fun buildInfoBoxConfig(context: FragmentActivity): InfoBoxConfig? =
            if (context.resources.getBoolean(R.bool.change_user_show_infobox))
                /**
                 * The info box gets a fixed info icon plus text, action label and action value,
                 * each looked up by string resource id.
                 */
                InfoBoxConfig(
                    warningBoxIcon = com.rensatec.glomoconfig.R.drawable.ic_info_24,
                    warningBoxText = BiometricsPromptFactory.resources.getResourceString(com.rensatec.glomoconfig.R.string.change_user_modal_info_text),
                    warningBoxActionText = BiometricsPromptFactory.resources.getResourceString(com.rensatec.glomoconfig.R.string.change_user_modal_info_link),
                    warningBoxActionValue = BiometricsPromptFactory.resources.getResourceString(com.rensatec.glomoconfig.R.string.change_user_modal_info_link_value)

                ) else null
    }


    /**
     * Smart casts after each is check let the branches read subtype fields. The header formats
     * modalType.name, passed through toTitleCase, into the title string.
     */
    override fun createConfig(context: FragmentActivity, modalType: DeeplinkPayload): FullScreenModalConfig? {
        // Payload types other than these three fall to else and return null, so callers must
        // handle null.
        return when (modalType) {
            is DeeplinkPayload.Fido -> {
                // Fido case: uses the fido description and no features list.
                FullScreenModalConfig(

                    id = "change-user-signing",
                    title = context.getString(R.string.change_user_full_modal_header_title),
                    header = context.getString(R.string.change_user_full_modal_title, modalType.name.toTitleCase()),
                    icon = R.drawable.ic_info_80,
                    text = context.getString(R.string.change_user_full_modal_description_fido),
                    infoBoxConfig = buildInfoBoxConfig(context),
                    featuresList = null,
                    positiveButtonText = context.getString(R.string.change_user_modal_button_change),
                    negativeButtonText = context.getString(R.string.change_user_modal_button_cancel)
                )
            }

            is DeeplinkPayload.Signing -> {
                // Signing case: matches the Fido config except for the description resource.
                FullScreenModalConfig(

                    id = "change-user-signing",
                    title = context.getString(R.string.change_user_full_modal_header_title),
                    header = context.getString(R.string.change_user_full_modal_title, modalType.name.toTitleCase()),
                    icon = R.drawable.ic_info_80,
                    text = context.getString(R.string.change_user_full_modal_description_signing),
                    infoBoxConfig = buildInfoBoxConfig(context),
                    featuresList = null,
                    positiveButtonText = context.getString(R.string.change_user_modal_button_change),
                    negativeButtonText = context.getString(R.string.change_user_modal_button_cancel)
                )
            }

            is DeeplinkPayload.FeaturesList -> {
                // FeaturesList case: the only branch here that forwards a features list, taken
                // straight from the payload.
                FullScreenModalConfig(

                    id = "change-user-signing",
                    title = context.getString(R.string.change_user_full_modal_header_title),
                    header = context.getString(R.string.change_user_full_modal_title, modalType.name.toTitleCase()),
                    icon = R.drawable.ic_info_80,
                    text = context.getString(R.string.change_user_full_modal_description_features_list),
                    infoBoxConfig = buildInfoBoxConfig(context),
                    featuresList = modalType.features,
                    positiveButtonText = context.getString(R.string.change_user_modal_button_change),
                    negativeButtonText = context.getString(R.string.change_user_modal_button_cancel)
                )
            }

            else -> null
        }


    }
}
