/*
 * Resolves the ReceiptsStore that FileFeature.channelLauncher loads lazily, once.
 */
package fileui

import receiptstore.ReceiptsStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class InjectChannelLauncher(val owner: KoinComponent) : Function0<ReceiptsStore> {
    /**
     * A scope component resolves from its own scope, and any other owner falls back to Koin's root
     * scope, read through the internal scope registry.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ReceiptsStore =
        if (owner is KoinScopeComponent) {
            owner.scope.get<ReceiptsStore>()
        } else {
            owner.getKoin().scopeRegistry.rootScope.get<ReceiptsStore>()
        }
}
