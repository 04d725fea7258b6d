/*
 * Shows a settings dialog chosen by name. The event data string is mapped through
 * SettingsDialogTypes.fromName, and a new non-cancelable SettingsDialogFragment is shown on the
 * controller's activity. Its arguments carry both the mapped type and the raw name.
 */
package app.web.reactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import channel.reaction.ReactionHandler
import settings.SettingsDialogFragment
import settings.SettingsDialogManager
import settings.SettingsDialogTypes

class SettingsDialogReaction (
    private val dalraFen: IxleNiaController
): ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val viewModel = viewModelRaw as SettingsDialogManager
        val type = eventData as String
        // The controller's activity must be a FragmentActivity because the dialog needs its
        // supportFragmentManager; any other activity makes this cast throw.
        val activity = dalraFen.mActivity as FragmentActivity
        val dialogType = SettingsDialogTypes.fromName(type)
        activity
            .apply {
                SettingsDialogFragment()
                    .apply {
                        isCancelable = false
                        arguments = Bundle().apply {
                            putParcelable("settings_dialog_object", dialogType)
                            putString("settings_dialog_type", type)
                        }
                        show(supportFragmentManager, null)
                    }
            }
    }
}
