/*
 * Creates an OpenDocumentAction from a NetworkWorkerKoinComponent, an IntentLauncher and a
 * UriExporter resolved in Koin.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import app.documents.usecase.NetworkWorkerKoinComponent
import app.launcher2.IntentLauncher
import app.opendocument.OpenDocumentAction
import app.opendocument.UriExporter
import org.koin.core.component.KoinScopeComponent

internal class UrlRouterFactory(
    private val owner: ConfigSource,
) : () -> OpenDocumentAction {

    override fun invoke(): OpenDocumentAction {
        // The owner's own scope is used when it implements KoinScopeComponent; otherwise the
        // lookups go to the root scope, and any missing definition makes get throw.
        val scope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope
        return OpenDocumentAction(
            scope.get<NetworkWorkerKoinComponent>(),
            scope.get<IntentLauncher>(),
            scope.get<UriExporter>(),
        )
    }
}
