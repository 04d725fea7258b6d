@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import android.content.Context
import co.com.bbva.mb.R
import app.labels.MappedLabelProvider
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import results.PdfType

/**
 * The Context comes from the owner's scope, not from the scope passed to invoke.
 */
internal class PdfNamesFactory(
    private val owner: AppBootstrap,
) : Function2<Scope, ParametersHolder, MappedLabelProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): MappedLabelProvider {
        val koinScope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope
        // The map holds exactly three PdfType keys; a type missing from it gets no string resource
        // here.
        return MappedLabelProvider(
            koinScope.get<Context>(),
            mapOf(
                PdfType.Monthly to R.string.pdf_name_monthly,
                PdfType.Terms to R.string.pdf_name_terms_and_conditions,
                PdfType.PdfDocument to R.string.pdf_name_document,
            ),
        )
    }
}
