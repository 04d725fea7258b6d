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
        meltaTecManager = scope.get(),
        app = (scope.get<Application>()).applicationContext as Application,
        sessionInfo = (scope.get<RemoteConfig>()).hybridSolutionConfig,
    )
}
