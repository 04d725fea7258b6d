package fileui

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import usertype.RememberedUserType

class InjectRememberedUserType(val owner: KoinComponent) : Function0<RememberedUserType> {
    /**
     * Prefers the owner's scope when it has one, else falls back to the root scope.
     */
    override fun invoke(): RememberedUserType =
        if (owner is KoinScopeComponent) {
            owner.scope.get<RememberedUserType>()
        } else {
            owner.getKoin().scopeRegistry.rootScope.get<RememberedUserType>()
        }
}
