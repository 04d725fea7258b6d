package app.ssorequest

import app.ssoresult.SsoResult
import user.AccountType

/** A single sign-on into the profile [accountType] for the remembered [username], with the session's [tsec]. */
data class SsoRequest(val accountType: AccountType, val username: String, val tsec: String)

/** The bank's single sign-on between profiles. */
interface SsoLogin {
    suspend fun login(request: SsoRequest): SsoResult
}
