/*
 * Builds a DocumentUploadUseCase whose DocumentRepository is resolved with the caller's
 * NetworkClient forwarded as that repository's own injection parameter.
 */
package app.di6

import app.documents.usecase.DocumentUploadUseCase
import documents.DocumentRepository
import kotlin.jvm.internal.Lambda
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProviderBoundFactory : Lambda<DocumentUploadUseCase>, Function2<Scope, ParametersHolder, DocumentUploadUseCase> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * The NetworkClient must be the caller's first parameter. CapturedProviderLambda wraps it so
     * that Koin builds the forwarded ParametersHolder only when it resolves the
     * DocumentRepository.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DocumentUploadUseCase = DocumentUploadUseCase(scope.get<DocumentRepository>(
        parameters = CapturedProviderLambda(parameters.component1<NetworkClient>())))

    public companion object {
        @JvmField
        public val INSTANCE: ProviderBoundFactory = ProviderBoundFactory(2)
    }
}
