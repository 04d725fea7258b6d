/*
 * Assembles WebReadyReactions from Koin on each call: all registered ValueListener instances (an
 * empty list if none), the crash reporter and the session state. The token provider lookup is the
 * only guarded one, so a failure to resolve either of the other two propagates to the caller.
 */
package app.di5

import reporting.CrashReporter
import token.TokenProvider
import org.koin.core.component.get
import app.listeners.ValueListener
import app.session.SessionState
import app.web2.WebReadyReactions

class ScreenStateFactory(val scope: ConfigSource) : () -> WebReadyReactions {
    override fun invoke(): WebReadyReactions {
        return WebReadyReactions(
            webReadyAwareComponents = scope.getKoin().getAll<ValueListener>(),
            crashlytics = scope.get<CrashReporter>(),
            // optional: resolved from the root scope, null when resolution fails
            tokenProvider = try {
                scope.getKoin().get<TokenProvider>()
            } catch (e: Exception) {
                null
            },
            session = scope.get<SessionState>()
        )
    }
}
