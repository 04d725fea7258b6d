package app.di7

import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import quavino.QuaviNoView
import app.modal.ProfileModalFactory
import selvenex.SelveNexManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a QuaviNoView from the IxleNiaActivity passed as the first injection parameter;
 * resolving without that parameter fails.
 */
internal class QuaviNoViewDefinition : Function2<Scope, ParametersHolder, QuaviNoView> {
  override fun invoke(scope: Scope, params: ParametersHolder): QuaviNoView = QuaviNoView(
    params.elementAt(0, IxleNiaActivity::class),
    ProfileModalFactory(),
    SelveNexManager(),
    scope.get(),
  )

  /**
   * Shared stateless instance handed to the scope declaration.
   */
  internal companion object {
    val instance = QuaviNoViewDefinition()
  }
}
