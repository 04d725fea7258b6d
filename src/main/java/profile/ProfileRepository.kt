package profile

import android.content.Context
import com.rensatec.glomohybrid.ui.R
import user.AccountType

/**
 * The account types as the user-type selector shows them: the enterprise profile under its own
 * label, every other profile under the default one (as the slide menu labels them).
 */
class ProfileRepository(val context: Context) {

    fun getUserType(type: AccountType): String = context.getString(
        if (type == AccountType.ENTERPRISE) R.string.ui_menu_user_type_selector_enterprise
        else R.string.ui_menu_user_type_selector_default
    )

    fun getName(profile: AccountType): String = getUserType(profile)

    /** The profile whose label is [label]; no label, or another one, is the personal profile. */
    fun getProfile(label: String?): AccountType =
        if (label == getUserType(AccountType.ENTERPRISE)) AccountType.ENTERPRISE else AccountType.PERSONAL

    /** The profile of a user-type id: an account type's code, else its label. */
    fun toAccountType(id: String): AccountType =
        AccountType.entries.firstOrNull { it.code == id } ?: getProfile(id)
}
