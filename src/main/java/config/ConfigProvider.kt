package config

import user.AccountType

/** The address of an account type's site (di6 WebDispatcherFactory clears the personal site's cookies). */
interface ConfigProvider {
    fun getUrl(type: AccountType): String
}
