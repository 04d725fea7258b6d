/*
 * Creates the SecureKeyValueStore; if construction throws, it logs the error, tries to reset the
 * underlying SecureStorage, and builds the store a second time.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.storage3.SecureKeyValueStore
import storage.provider.SecureStorage
import logging.Logger2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SecureSharingFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        // runCatching catches any Throwable, Errors included, while the reset attempt below
        // catches only Exception.
        return runCatching {
            SecureKeyValueStore(scope.androidContext())
        }.getOrElse { throwable ->
            Logger2.error(
                message = "Failed to initialize SecureSharing. Attempting to reset",
                throwable = throwable
            )

            // A failed reset is only logged (with the initialization error); the store is created again anyway
            try {
                // The same Android context both constructs the SecureStorage and is passed to
                // resetStorage.
                scope
                    .androidContext()
                    .run { SecureStorage(this).resetStorage(this) }
            } catch (exception: Exception) {
                Logger2.error(
                    message = "The shared storage could not be reset",
                    throwable = throwable
                )
            }

            // This second attempt is not guarded, so if construction fails again the exception
            // reaches whoever resolved the definition.
            SecureKeyValueStore(scope.androidContext())
        }
    }
}
