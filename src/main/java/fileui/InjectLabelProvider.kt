/*
 * Resolves the LabelProvider that FileFeature.labelProvider loads lazily, once.
 */
package fileui

import app.labels.LabelProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class InjectLabelProvider(val owner: KoinComponent) : Function0<LabelProvider> {
    /**
     * An owner without its own Koin scope resolves from the root scope, and reaching the root
     * scope needs the internal-API opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LabelProvider =
        if (owner is KoinScopeComponent) {
            owner.scope.get<LabelProvider>()
        } else {
            owner.getKoin().scopeRegistry.rootScope.get<LabelProvider>()
        }
}
