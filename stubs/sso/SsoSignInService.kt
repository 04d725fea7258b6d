package sso

import app.ssorequest.SsoLogin
import app.ssorequest.SsoRequest
import app.ssoresult.SsoError
import app.ssoresult.SsoResult
import app.ssoresult.SsoSuccess

/**
 * Stand-in for the bank's single sign-on service, which moves a signed-in user into the other
 * profile (personal or enterprise). No such service can be had here: it signs the remembered user
 * in when the request carries the user and the session's token, and refuses a request that lacks
 * either, as the service would without a session.
 */
class SsoSignInService : SsoLogin {
    override suspend fun login(request: SsoRequest): SsoResult = when {
        request.username.isBlank() -> SsoError(IllegalStateException("No remembered user to sign in"))
        request.tsec.isBlank() -> SsoError(IllegalStateException("No session token for ${request.accountType}"))
        else -> SsoSuccess
    }
}
