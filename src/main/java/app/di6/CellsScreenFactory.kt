/*
 * Builds the menu delegate for the cells screen from two positional parameters plus router,
 * listener and mobile-services bindings looked up in the calling scope.
 */
package app.di6

import android.app.Activity
import app.action2.KoinServiceHolder
import app.landing.viewmodel.Navigator
import app.menu4.DefaultMenuDelegate
import app.settings.callback.ResultListener
import events.EventListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Callers must pass the Activity first and the KoinServiceHolder second; the router receives that
 * Activity, and distinctBy keeps only the first listener of each concrete class.
 */
internal val CellsScreenFactory: (Scope, ParametersHolder) -> DefaultMenuDelegate = { scope, params ->
    val activity: Activity = params.elementAt(0, Activity::class)
    val holder: KoinServiceHolder = params.elementAt(1, KoinServiceHolder::class)

    val delegate = DefaultMenuDelegate(
        provider = holder,
        loaderId = "2131362370",
        router = scope.get<Navigator>(named("cellsRouter")) { parametersOf(activity) },
        interceptors = scope.getKoin().getAll<EventListener>().distinctBy { it::class.java },
        mobileServices = scope.get<ResultListener>()
    )

    delegate
}
