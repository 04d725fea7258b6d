/*
 * Koin definition that builds DocumentRepository. The caller must pass a NetworkClient, which is
 * wrapped in ConfigProvider to resolve the second constructor argument.
 */
package app.di6

import documents.DocumentRepository
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

object DocumentsRepositoryFactory : Function2<Scope, ParametersHolder, DocumentRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentRepository {
        // Takes the first passed parameter. Resolution fails if none was given or it is not a
        // NetworkClient.
        val (networkClient: NetworkClient) = parameters
        val remoteConfig = scope.get<RemoteConfig>()
        // Endpoint URL for the "documents" key.
        val documentsUrl = remoteConfig.endpointUrl("documents")

        return DocumentRepository(
            documentsUrl,
            scope.get(parameters = ConfigProvider(networkClient)),
            scope.get()
        )
    }
}
