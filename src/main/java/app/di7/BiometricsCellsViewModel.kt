/*
 * Builds an IxleNiaViewModel from a parameter map that holds a context hash and an activity. It
 * combines a KoinServiceHolder resolved by that hash, a menu delegate taken from the activity's
 * scope and a status reporter. The delegate then gets the new view model as its navigation
 * listener.
 */
package app.di7

import app.action2.KoinServiceHolder
import app.di6.getActivity
import app.di6.getContextHash
import app.menu4.MenuDelegate
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import component.status.ComponentStatusReporter
import events.EventListener
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

val cellsViewModel = module {

    viewModel { (paramsMap: Map<String, Any>) ->
        val context: KoinServiceHolder = get(parameters = { parametersOf(paramsMap.getContextHash()) })
        // The scope id joins the activity class's full name, "@" and its hashCode. Each activity
        // instance therefore gets its own scope, which is created on first request and reused
        // after that.
        val activity = paramsMap.getActivity()
        // the menu delegate lives in the activity's own scope
        val menuDelegate: MenuDelegate =
            activity.getKoin()
                .getOrCreateScope(activity.let { it::class.getFullName() + "@" + activity.hashCode()}, TypeQualifier(activity::class))
                .get(
                    qualifier = named("cellsMenuDelegate")
                    , parameters = { parametersOf(paramsMap.getActivity(), context, get<EventListener>())}
                )
        IxleNiaViewModel(context, menuDelegate, ComponentStatusReporter(context, "biometricsCells")).also { it ->
            menuDelegate.setNavigationListener(it)
        }
    }

}
