package settings

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.cells.host.CacheRegistry
import com.rensatec.glomohybrid.ixlenia.view.dialog.SettingsDialogType

/**
 * The settings dialog of the web screen: its texts from "settings_dialog_object", its buttons
 * reported to the page's "settings-dialog-component" with the type named "settings_dialog_type".
 */
class SettingsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val dialogType = args.getParcelable<SettingsDialogType>("settings_dialog_object")!!
        val type = args.getString("settings_dialog_type").orEmpty()
        val manager = (CacheRegistry.findForHost(requireActivity().hashCode(), ID) ?: CacheRegistry.find(ID))
            as SettingsDialogManager?
        return AlertDialog.Builder(requireContext())
            .setTitle(dialogType.resTitleId)
            .setMessage(dialogType.resMessageId)
            .setPositiveButton(dialogType.resPositiveBtnId) { _, _ -> manager?.onOpenSettings(type) }
            .setNegativeButton(dialogType.resNegativeBtnId) { _, _ -> manager?.onDeclined(type) }
            .create()
    }

    companion object {
        const val ID = "settings-dialog-component"
    }
}
