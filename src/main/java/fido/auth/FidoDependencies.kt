/*
 * Bundles the authenticator client, init configuration and Android context, and always supplies an
 * ExceptionReporter as the error reporter.
 */
package fido.auth

import android.content.Context
import app.cytedor.NaturalAuthenticator

class FidoDependencies(
    val naturalAuthenticationApiClient: NaturalAuthenticator,
    val initConfiguration: InitConfiguration,
    val context: Context,
) {
    val errorReporter: ErrorReporter = ExceptionReporter()
}
