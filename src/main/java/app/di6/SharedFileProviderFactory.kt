/*
 * Creates the IntentLauncher as an ActionLauncherImpl from the Android context and an
 * ActionLauncherConfig, which holds the file_authorities value and the absolute path of the
 * files_path File.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.launcher2.ActionLauncherConfig
import app.launcher2.ActionLauncherImpl
import app.launcher2.IntentLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import java.io.File
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SharedFileProviderFactory : Lambda<IntentLauncher>(2), Function2<Scope, ParametersHolder, IntentLauncher> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): IntentLauncher {
        // FileSystemConfigFactory reads these same two qualified definitions, so renaming either
        // qualifier means changing both factories and the module that declares them.
        return ActionLauncherImpl(
            context = scope.androidContext(),
            actionLauncherConfig = ActionLauncherConfig(
                authorities = scope.get(named("file_authorities")),
                tempFolderPath = scope.get<File>(named("files_path")).absolutePath
            )
        )
    }
}
