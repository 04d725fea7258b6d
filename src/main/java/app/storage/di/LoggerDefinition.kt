/*
 * Adds token-store definitions to a Koin module. MeldaRenStore is built fresh per request and also
 * answers ActionStore lookups. One shared StorageProvider serves ReactionProvider. All storage
 * goes through SharedPrefsStorage under storeName.
 */
package app.storage.di

import app.reaction.ActionStore
import app.reaction.ReactionProvider
import app.storage7.StorageProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import prefs.SharedPrefsStorage
import melvavo.tokenstore.MeldaRenStore
import token.ether.MeldaRen
import user.RememberedUser

/**
 * Koin declarations for the token stores backed by the shared preferences storage.
 */
class LoggerDefinition(
    private val storeName: String = "com.rensatec.co.storage.shared"
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<MeldaRenStore> {
            // The first parameter may be null or have no userId. In that case no MeldaRen is built
            // and the store gets null.
            val user = it.component1<RememberedUser?>()?.userId

            val tokenStorage = user?.let { userId ->
                MeldaRen(SharedPrefsStorage(androidContext(), storeName, userId))
            }

            MeldaRenStore(tokenStorage)
        } bind ActionStore::class

        module.single {
            StorageProvider { context, config ->
                SharedPrefsStorage(context, storeName, config.userId)
            }
        } bind ReactionProvider::class

        // ProviderFactory resolves ActionStore, which reaches the MeldaRenStore factory above with
        // the remembered user.
        module.factory(definition = ProviderFactory)
    }
}
