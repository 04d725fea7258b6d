package app.di6

import org.koin.core.parameter.parametersOf
import android.app.Activity
import app.action2.KoinServiceHolder
import app.landing.viewmodel.Navigator
import app.menu4.DefaultMenuDelegate
import app.menu4.MenuDelegate
import app.settings.callback.ResultListener
import events.EventListener
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a DefaultMenuDelegate from two caller parameters plus the
 * loginRouter Navigator, every EventListener and a ResultListener found in the scope.
 */
object LoginScopeDef : Lambda<MenuDelegate>(2), Function2<Scope, ParametersHolder, MenuDelegate> {
	override fun invoke(scope: Scope, params: ParametersHolder): MenuDelegate {

		// Parameters are read by position, so callers must pass the Activity first and the
		// KoinServiceHolder second.
		val activity = params.get<Activity>(0)
		val serviceHolder = params.get<KoinServiceHolder>(1)

		// The Activity is passed on as the Navigator's own parameter.
		return DefaultMenuDelegate(
			serviceHolder,
			"2131362316",
			scope.get<Navigator>(named("loginRouter")) { parametersOf(activity) },
			scope.getAll<EventListener>(),
			scope.get<ResultListener>()
		)
	}
}
