package app.di6

import app.action2.KoinServiceHolder
import app.di7.ParamsProvider
import kotlin.jvm.internal.Lambda
import tu.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelDef : Lambda<LandingViewModel>(2), Function2<Scope, ParametersHolder, LandingViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): LandingViewModel {
		// Reads the first injection parameter as the map. A caller that passes no map at index 0
		// makes this lookup fail.
		val paramsMap = params.get<Map<String, Any>>(0)
		// The map is forwarded through ParamsProvider, so KoinServiceHolder is resolved
		// with it as its own parameters.
		return LandingViewModel(
			scope.get<KoinServiceHolder> { ParamsProvider(paramsMap)() }
		)
	}
}
