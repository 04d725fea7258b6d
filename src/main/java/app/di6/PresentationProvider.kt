/*
 * Koin definition that builds DocumentFormattedUploadUseCase from a NetworkClient passed in by the
 * caller.
 */
package app.di6

import app.documents.usecase.DocumentFormattedUploadUseCase
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PresentationProvider : Function2<Scope, ParametersHolder, DocumentFormattedUploadUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentFormattedUploadUseCase {
        // Fails if the first parameter is missing or is not a NetworkClient.
        val (networkClient: NetworkClient) = parameters
        // ParametersHolderSupplier hands this same client to the inner lookup.
        return DocumentFormattedUploadUseCase(scope.get(parameters = ParametersHolderSupplier(networkClient)))
    }
}
