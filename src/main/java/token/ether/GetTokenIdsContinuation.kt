/*
 * Returns the stored token ids by running a trait over the instance's token storage.
 */
package token.ether

import com.rensatec.ethermobilesdk.token.trait.impl.GetTokenIdsTrait
import error.Result2

internal suspend fun MeldaRen.getTokenIdsContinuation(): Result2<Set<String>> = GetTokenIdsTrait(
    tokenStorage = tokenStorage
).execute(Unit)
