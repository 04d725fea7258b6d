package core

import android.content.Context
import token.UserConfiguration
import token.ether.MeldaRen
import tokenstorage.TokenStorageConfig

/**
 * The token client that the token commands share: MeldaRenPlugin sets the storage provider, and
 * CreateClientCommand builds the client from it for one user.
 */
object CustomerParserB {
    lateinit var provider: (Context, UserConfiguration) -> TokenStorageConfig
    var client: MeldaRen? = null
}
