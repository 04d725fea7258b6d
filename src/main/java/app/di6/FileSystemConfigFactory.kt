/*
 * Builds a FileSystemConfig from two Koin definitions qualified by name: the absolute path of the
 * File named files_path and the value named file_authorities.
 */
package app.di6

import com.rensatec.actionlauncher.plugin.params.FileSystemConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.named
import java.io.File
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FileSystemConfigFactory : Lambda<FileSystemConfig>(2), Function2<Scope, ParametersHolder, FileSystemConfig> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FileSystemConfig {
        // Both qualifiers must be registered under exactly these names, or resolution fails;
        // SharedFileProviderFactory reads the same two.
        return FileSystemConfig(
            targetPath = scope.get<File>(named("files_path")).absolutePath,
            authorities = scope.get(named("file_authorities"))
        )
    }
}
