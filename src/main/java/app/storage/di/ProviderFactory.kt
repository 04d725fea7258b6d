/*
 * Builds a TotpTokenStore for a profile's remembered user. It yields null when the profile or its
 * remembered user is missing.
 */
package app.storage.di

import app.reaction.ActionStore
import app.melvavo.store.TotpTokenStore
import org.koin.core.definition.Definition
import org.koin.core.parameter.parametersOf
import user.UserProfileConfiguration

internal val ProviderFactory: Definition<TotpTokenStore?> = { params ->
    val user: UserProfileConfiguration? = params.component1<UserProfileConfiguration?>()

    user?.rememberedUser?.let {
        // The user becomes the first parameter that the MeldaRenStore factory reads.
        TotpTokenStore(get<ActionStore>(null) { parametersOf(it) })
    }
}
