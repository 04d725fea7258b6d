/*
 * Builds the session token generator with a new TokenGenerator, all registered query callbacks, a
 * web channel and two optional collaborators.
 */
package app.di6

import app.query.callback.QueryCallback
import app.session.SessionTokenGenerator
import app.session.TokenGenerator
import app.user.StoreUserTypeUseCase
import app.webchannel.WebChannel
import org.koin.core.definition.Definition
import app.util.functional.Transformer

val sessionManagerFactory3: Definition<SessionTokenGenerator> = {
    var queryCallback: List<QueryCallback> = getAll()
    var useCase: StoreUserTypeUseCase? = getOrNull()
    var webChannel: WebChannel = get()
    var sessionStore: Transformer<String, Unit>? = getOrNull()
    
    SessionTokenGenerator(
        tokenGenerator = TokenGenerator(),
        observers = queryCallback,
        meltaTecSource = useCase,
        eventSender = webChannel,
        sessionStore = sessionStore
    )
}
