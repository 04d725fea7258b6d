/*
 * Builds an ActionLauncherComponent from a FileSystemConfig and a PlatformType looked up in Koin.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import actionlauncher.plugin.ActionLauncherComponent
import com.rensatec.actionlauncher.plugin.params.FileSystemConfig
import org.koin.core.component.KoinScopeComponent
import platform.PlatformType

internal class FileSystemConfigFactory(
    private val owner: ConfigSource,
) : () -> ActionLauncherComponent {

    override fun invoke(): ActionLauncherComponent {
        // The owner's own scope is used when it implements KoinScopeComponent; otherwise the root
        // scope of the owner's Koin instance serves both lookups.
        val scope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope
        return ActionLauncherComponent(
            scope.get<FileSystemConfig>(),
            scope.get<PlatformType>(),
        )
    }
}
