/*
 * Returns the set of stored token IDs, or an empty set when storage returns null.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import tokenstorage.TokenStorage
import trait.Trait

internal class GetTokenIdsTrait(
    private val tokenStorage: TokenStorage
) : Trait<Unit, Set<String>>() {

    override suspend fun perform(input: Unit): Set<String> =
        tokenStorage.rawStorage.listTokenIds().orEmpty()
}
