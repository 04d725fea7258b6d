/*
 * Builds a TermsDocumentUploadUseCase from a TermsRepository and a DocumentRepository, forwarding
 * the caller's NetworkClient parameter to the DocumentRepository lookup only.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.documents.usecase.TermsDocumentUploadUseCase
import documents.DocumentRepository
import documents.TermsRepository

class RepositoryPairFactory : Lambda<TermsDocumentUploadUseCase>(2), Function2<Scope, ParametersHolder, TermsDocumentUploadUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): TermsDocumentUploadUseCase {
        // The caller must pass a NetworkClient as the first parameter, otherwise resolution fails;
        // TermsRepository is resolved without it.
        val networkClient = params.component1<NetworkClient>()
        return TermsDocumentUploadUseCase(
            scope.get<TermsRepository>(),
            scope.get<DocumentRepository> { parametersOf(networkClient) }
        )
    }

    companion object {
        @JvmField
        val INSTANCE: RepositoryPairFactory = RepositoryPairFactory()
    }
}
