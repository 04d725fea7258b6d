/*
 * Builds a NotificationDetailViewModel around a KoinServiceHolder whose resolution parameters come
 * from a caller-supplied map passed through ParameterMapper.mapParams.
 */
package app.di6

import app.action2.KoinServiceHolder
import kotlin.jvm.internal.Lambda
import app.notification.detail.NotificationDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class ViewModelWithParamsFactory : Lambda<NotificationDetailViewModel>(2), Function2<Scope, ParametersHolder, NotificationDetailViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): NotificationDetailViewModel {
        // The first parameter must be a Map of String to nullable values; the map itself is not
        // passed on, only what mapParams returns becomes the holder's parameters.
        val map = params.component1<Map<String, Any?>>()
        return NotificationDetailViewModel(scope.get<KoinServiceHolder> { parametersOf(ParameterMapper.mapParams(map)) })
    }

    companion object {
        @JvmField
        val INSTANCE: ViewModelWithParamsFactory = ViewModelWithParamsFactory()
    }
}
