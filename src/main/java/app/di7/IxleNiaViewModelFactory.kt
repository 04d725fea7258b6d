package app.di7

import app.action2.KoinServiceHolder
import app.di6.getActivity
import app.di6.getContextHash
import app.menu4.MenuDelegate
import component.status.ComponentStatusReporter
import events.EventListener
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Builds the IxleNia web screen's view model from the screen's parameters (a map that holds the
 * activity, see activityParams): its provider is keyed by the activity's hash, its menu delegate
 * lives in the activity's own scope, and the view model becomes the delegate's navigation listener.
 */
object IxleNiaViewModelFactory : Function2<Scope, ParametersHolder, IxleNiaViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxleNiaViewModel {
        val paramsMap = params.elementAt<Map<String, Any?>>(0, Map::class)
        val provider: KoinServiceHolder = scope.get(parameters = { parametersOf(paramsMap.getContextHash()) })
        val activity = paramsMap.getActivity()
        val menuDelegate: MenuDelegate = activity.getKoin()
            .getOrCreateScope(activity::class.getFullName() + "@" + activity.hashCode(), TypeQualifier(activity::class))
            .get(
                qualifier = named("cellsMenuDelegate"),
                parameters = { parametersOf(activity, provider, scope.get<EventListener>()) }
            )
        return IxleNiaViewModel(provider, menuDelegate, ComponentStatusReporter(provider, "biometricsCells")).also {
            menuDelegate.setNavigationListener(it)
        }
    }
}
