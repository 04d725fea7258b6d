package app.di6

import app.query.callback.QueryCallback
import app.session.SessionTokenGenerator
import app.session.TokenGenerator
import app.user.StoreUserTypeUseCase
import app.webchannel.WebChannel
import org.koin.core.definition.Definition
import store.SessionStore

/**
 * getAll yields an empty list when no QueryCallback is bound, and getOrNull yields null for the
 * use case and store, so only WebChannel is required.
 */
val sessionManagerFactory3: Definition<SessionTokenGenerator> = {
    var queryCallback: List<QueryCallback> = getAll()
    var useCase: StoreUserTypeUseCase? = getOrNull()
    var webChannel: WebChannel = get()
    var sessionStore: SessionStore? = getOrNull()
    
    SessionTokenGenerator(
        webToken = TokenGenerator(),
        queryCallback = queryCallback,
        storeUserTypeUseCase = useCase,
        webChannel = webChannel,
        store = sessionStore
    )
}
