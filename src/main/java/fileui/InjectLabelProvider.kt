package fileui

import app.labels.LabelProvider
import app.koin2.KoinComponent
import app.koin2.KoinScopeComponent

class InjectLabelProvider(val owner: KoinComponent) : Function0<LabelProvider> {
    /**
     * Same lookup order as the other injectors: owner scope first, root scope otherwise.
     */
    override fun invoke(): LabelProvider =
        if (owner is KoinScopeComponent) {
            owner.scope.get<LabelProvider>()
        } else {
            owner.getKoin().scopeRegistry.rootScope.get<LabelProvider>()
        }
}
