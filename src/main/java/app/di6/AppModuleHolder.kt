package app.di6

import app.launcher2.IntentLauncher
import app.opendocument.UriExporter
import org.koin.dsl.module
import com.rensatec.actionlauncher.plugin.params.FileSystemConfig
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import java.io.File
import platform.PlatformType
import app.documents.usecase.LocalFileOpenerUseCase

/**
 * Holds the app-level Koin module so Java callers can read it as a static field.
 */
object AppModuleHolder {

    @JvmField
    val appModule = module(moduleDeclaration = FileAuthoritiesModule)

    /**
     * Registers file-sharing dependencies; the String is qualified so other plain String
     * definitions cannot collide with it.
     */
    private object FileAuthoritiesModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.single<String>(named("file_authorities"), definition = FileProviderAuthorityFactory)
            module.single<File>(named("files_path"), definition = GlomoStorageFile)
            module.single<IntentLauncher>(definition = SharedFileProviderFactory)
            // The launcher plugin's store links (ActionLauncherComponent) are Google Play's.
            module.single<PlatformType>(definition = GmsAvailabilityProvider)
            // Factories, so every injection gets a fresh FileSystemConfig and UriExporter.
            module.factory<FileSystemConfig>(definition = FileSystemConfigFactory)
            module.factory<UriExporter>(definition = ClientWrapperFactory)
            // What opens a downloaded document (NetworkWorkerKoinComponent looks it up).
            module.factory<LocalFileOpenerUseCase>(definition = ProfileRepositoryFactory)
        }
    }
}
