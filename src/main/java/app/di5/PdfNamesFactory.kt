/*
 * Builds a MappedLabelProvider that pairs FileActions values with their PDF name string resources,
 * using a Context resolved in the owner's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import android.content.Context
import co.com.bbva.mb.R
import app.labels.MappedLabelProvider
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.fileactions.FileActions

internal class PdfNamesFactory(
    private val owner: AppBootstrap,
) : Function2<Scope, ParametersHolder, MappedLabelProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): MappedLabelProvider {
        // The owner's own scope is used when it implements KoinScopeComponent, and otherwise the
        // root scope of its Koin instance.
        val koinScope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope
        // The map holds exactly three FileActions keys; a type missing from it gets no string resource
        // here.
        return MappedLabelProvider(
            koinScope.get<Context>(),
            mapOf(
                FileActions.Monthly to R.string.pdf_name_monthly,
                FileActions.Terms to R.string.pdf_name_terms_and_conditions,
                FileActions.PdfDocument to R.string.pdf_name_document,
            ),
        )
    }
}
