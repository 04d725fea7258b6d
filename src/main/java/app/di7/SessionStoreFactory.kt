package app.di7

import app.secure.SecureStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sessionstore.SessionStore

/**
 * Builds the session store on the shared secure storage (app.secure.SecureStorage) for the
 * application's context, on each call.
 */
internal class SessionStoreFactory : Function2<Scope, ParametersHolder, SessionStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionStore = SecureStorage(p1.androidContext())

    internal companion object {
        val instance = SessionStoreFactory()
    }
}
