package fileui

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import fileexport.FileExporter as RememberedUserType

class InjectRememberedUserType(val owner: KoinComponent) : Function0<RememberedUserType> {
    /**
     * Prefers the owner's scope when it has one, else falls back to the root scope.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): RememberedUserType =
        if (owner is KoinScopeComponent) {
            owner.scope.get<RememberedUserType>()
        } else {
            owner.getKoin().scopeRegistry.rootScope.get<RememberedUserType>()
        }
}
