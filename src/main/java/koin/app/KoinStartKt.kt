/*
 * Starts the shared Koin container once, under the holder's lock, and throws if one is already
 * running.
 */
package koin.app

import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

fun start(appDeclaration: KoinApplication.() -> Unit) {
    synchronized(KoinAppHolder) {
        val koinApplication = KoinApplication.init()
        if (KoinAppHolder.koinApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        KoinAppHolder.koinApplication = koinApplication.koin
        appDeclaration.invoke(koinApplication)

        // Runs after the declaration, so eager singletons are created with every module it loaded.
        koinApplication.koin.createEagerInstances()
    }
}
