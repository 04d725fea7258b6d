/*
 * Resolves the FileExporter behind FileFeature.rememberedUserType, loaded lazily once.
 */
package fileui

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import fileexport.FileExporter

class InjectRememberedUserType(val owner: KoinComponent) : Function0<FileExporter> {
    /**
     * A KoinScopeComponent owner uses its own scope, and any other owner uses the root scope from
     * the scope registry.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FileExporter =
        if (owner is KoinScopeComponent) {
            owner.scope.get<FileExporter>()
        } else {
            owner.getKoin().scopeRegistry.rootScope.get<FileExporter>()
        }
}
