/*
 * Reads and writes one value under key in an Android account's user data. When an account is
 * given, it uses AccountManager directly. Otherwise it uses AccountHolder's account and creates a
 * fixed-name account with the helper's accountType on first use. After each load, the loaded value
 * is copied into the fallback GlobalStorage only when that storage has no value. getNext exposes
 * the fallback.
 */
package app.storage11

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.rensatec.accounts.AccountHolder

class AccountStorage(context: Context,
                     private val account: Account?,
                     private val fallback: GlobalStorage?,
                     private val key: String
) : Storage() {

    private val accountHelper = AccountHolder(context)

    /**
     * accountManager is null exactly when account is null, so load and save then use
     * AccountHolder's own manager.
     */
    private val accountManager =
        if (account == null) null
        else AccountManager.get(context)

    override fun load(): String? {
        val user = account
        val data =
            if (user != null) {
                accountManager?.getUserData(user, key)
            } else {
                with(accountHelper) {
                    if (account == null) {
                        account = Account("BBVA_Account", accountType)
                        accountManager.addAccountExplicitly(
                            account, null, null
                        )
                    }
                    accountManager.getUserData(account, key)
                }
            }

        // The copy runs even when the loaded data is null.
        if (fallback?.read() == null) {
            fallback?.write(data)
        }

        return data
    }

    override fun save(value: String?) {
        val user = account
        val manager = accountManager
        if (user != null && manager != null) {
            manager.setUserData(user, key, value)
        } else {
            with(accountHelper) {
                if (account == null) {
                    account =
                        Account("BBVA_Account", accountType)
                    accountManager.addAccountExplicitly(
                        account, null, null
                    )
                }
                accountManager.setUserData(account, key, value)
            }
        }
    }

    override fun getNext(): Storage? {
        return fallback
    }

}
