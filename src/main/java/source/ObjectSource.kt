package source

import androidx.fragment.app.FragmentActivity
import app.options.SimpleOptionAdapter
import app.options.TwoLinesOptionAdapter
import app.ui.options.OptionsAdapter
import app.ui.options.OptionsBuilder
import com.rensatec.glomohybrid.ui.R
import option.GlobalOptionListFactory
import option.OptionIcon
import option.OptionItem
import option.OptionState
import option.SimpleOptionItem
import option.TwoLinesOptionItem
import profile.ProfileRepository
import ui.options.OptionSelectorDialog
import user.AccountType
import user.RememberedUser

/**
 * The user-type selector's modals as option selector dialogs; the options are the profiles'
 * labels as ProfileRepository gives them, so a selection's title maps back to its profile.
 */
object ObjectSource : GlobalOptionListFactory {

    private val profiles = listOf(AccountType.PERSONAL, AccountType.ENTERPRISE)

    override fun createRememberedUserModal(
        activity: FragmentActivity,
        user: RememberedUser,
        selectedOption: String,
    ): OptionsBuilder {
        val name = listOfNotNull(user.username, user.lastName).joinToString(" ")
        val items: List<OptionItem> = labels(activity).map { label ->
            TwoLinesOptionItem(label, name, OptionIcon.InitialsIcon(name), stateOf(label, selectedOption))
        }
        return OptionSelectorDialog(
            activity.getString(R.string.ui_menu_profile),
            OptionsAdapter(items, TwoLinesOptionAdapter()),
            activity.getString(R.string.label_change_user),
            true,
        )
    }

    override fun createNewUserModal(activity: FragmentActivity, selectedOption: String): OptionsBuilder {
        val items: List<OptionItem> = labels(activity).map { label ->
            SimpleOptionItem(label, null, stateOf(label, selectedOption))
        }
        return OptionSelectorDialog(
            activity.getString(R.string.ui_menu_profile),
            OptionsAdapter(items, SimpleOptionAdapter()),
            null,
            true,
        )
    }

    private fun labels(activity: FragmentActivity): List<String> =
        ProfileRepository(activity).let { repository -> profiles.map { repository.getUserType(it) } }

    private fun stateOf(label: String, selectedOption: String): OptionState =
        if (label == selectedOption) OptionState.SELECTED else OptionState.UNSELECTED
}
