/*
 * Groups the system AccountManager, this app's account type from resources, and a mutable,
 * initially null, current account.
 */
package com.rensatec.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

class AccountHolder(context: Context) {
    val accountManager: AccountManager =  AccountManager.get(context)
    val accountType: String = context.getString(R.string.bbva_account_type)
    var account: Account? = null
}
