/*
 * Registers with Koin one shared session manager, bound to its interface, and a new token observer
 * for each lookup, bound as a QueryCallback.
 */
package app.meltatec

import app.meltatec.session.MeltaTecSessionManager
import app.meltatec.session.DefaultMeltaTecSessionManager
import app.query.callback.QueryCallback
import org.koin.core.module.Module
import org.koin.dsl.bind

object MeltaTecModule {
    val module: Module = org.koin.dsl.module {

        single { DefaultMeltaTecSessionManager(get()) } bind MeltaTecSessionManager::class

        factory { MeltaTecTokenObserver(get()) } bind QueryCallback::class
    }
}
