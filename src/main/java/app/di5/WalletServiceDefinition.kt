package app.di5

import android.app.Application
import app.meltatec.MeltaTecStarter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

/**
 * Uses the application context cast back to Application, plus the remote meltaTec config.
 */
internal val WalletServiceDefinition: Function2<Scope, ParametersHolder, MeltaTecStarter> = { scope, _ ->
    MeltaTecStarter(
        sessionManager = scope.get(),
        application = (scope.get<Application>()).applicationContext as Application,
        meltaTecConfig = (scope.get<RemoteConfig>()).meltaTecConfig,
    )
}
