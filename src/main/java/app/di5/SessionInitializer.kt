/*
 * Creates a SecureSharingModule on the SecureKeyValueStore from Koin, after wiring a
 * SessionStarter with the store, a crash reporter and a callback tied to the owner. When the store
 * has an initialization error, that error is reported and the session job is launched before the
 * module is returned.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import reporting.CrashReporter
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import sessionstart.SessionStarter
import sessionstart.sessionJob
import secure.sharing.SecureSharingModule
import app.storage3.SecureKeyValueStore
import plugin.Plugin

internal class SessionInitializer(
    private val owner: ConfigSource,
) : () -> Plugin {

    override fun invoke(): Plugin {
        val scope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope

        val store = scope.get<SecureKeyValueStore>()
        val reporter = scope.get<CrashReporter>()
        val callback = SessionCallback(owner)
        val starter = SessionStarter(store, reporter, callback)
        val storeError = store.initError
        // The store failed to initialize: report it and start the session job
        if (storeError != null) {
            reporter.report(storeError)
            // This launch is the kotlinx.coroutines builder, so the starter serves as the
            // coroutine scope the session job runs in.
            starter.launch(block = sessionJob(starter))
        }
        return SecureSharingModule(store)
    }
}
