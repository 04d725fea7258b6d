/*
 * Registers the error-screen view models as factories, so each request creates a new instance.
 * Each one is keyed by the typeName of an ErrorInfoType, which means callers look up a screen's
 * view model through that type's name.
 */
package app.di6

import app.networkerror.NetworkViewModel
import org.koin.dsl.module
import errorscreen.ErrorInfoType
import errorscreen.ErrorInfoViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind

object ServiceModule {

    val serviceModule = module {
        // bind also exposes the NetworkViewModel as an ErrorInfoViewModel, so a lookup by the base
        // type with this qualifier finds it.
        factory<NetworkViewModel>(named(ErrorInfoType.NetworkInfoScreen.typeName), definition = HomeViewModelFactory.INSTANCE) bind ErrorInfoViewModel::class
        factory<ErrorInfoViewModel>(named(ErrorInfoType.NotificationErrorInfoScreen.typeName), definition = SearchViewModelFactory2.INSTANCE)
        factory<ErrorInfoViewModel>(named(ErrorInfoType.DeviceActivationInfoScreen.typeName), definition = EmptyViewModelFactory2.INSTANCE)
        factory<ErrorInfoViewModel>(named(ErrorInfoType.TimerExpiredRunningStateErrorInfoScreen.typeName), definition = ScreenViewModelFactory.INSTANCE)
    }
}
