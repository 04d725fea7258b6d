package option

import androidx.fragment.app.FragmentActivity
import app.ui.options.OptionsBuilder
import user.RememberedUser

/**
 * Builds the user-type selector's modals (Koin's "globalListOptionFactory"): the profiles to
 * choose from, the one selected now marked.
 */
interface GlobalOptionListFactory {
    /** The modal for a remembered user: the profiles with the user's name, and a change-user footer. */
    fun createRememberedUserModal(activity: FragmentActivity, user: RememberedUser, selectedOption: String): OptionsBuilder

    /** The modal when no user is remembered: the profiles only. */
    fun createNewUserModal(activity: FragmentActivity, selectedOption: String): OptionsBuilder
}
