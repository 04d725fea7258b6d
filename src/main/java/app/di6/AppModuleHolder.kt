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
import app.documents.usecase.DocumentFormattedUploadUseCase
import app.documents.usecase.DocumentUploadUseCase
import app.documents.usecase.NetworkWorkerKoinComponent
import app.documents.usecase.TermsDocumentUploadUseCase
import datasource.DiskDataSource
import datasource.RemoteDataSource
import documents.DocumentRepository
import documents.TermsRepository
import network2.NetworkClient
import terms.CustomerAddressComponent
import app.di2.androidContext2
import fileexport.FileExporter
import receiptstore.ReceiptsStore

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
            // What the web screen's file manager hands files out with and writes shared receipts to.
            module.factory { FileExporter(androidContext2()) }
            module.single { ReceiptsStore(androidContext2()) }
            // What opens a downloaded document (NetworkWorkerKoinComponent looks it up).
            module.factory<LocalFileOpenerUseCase>(definition = ProfileRepositoryFactory)
            // The OpenDocument plugin's collaborators on the app's network client (AppBootstrap's
            // registry makes the plugin from the root scope, di5 UrlRouterFactory).
            module.single<NetworkWorkerKoinComponent>(definition = AnalyticsRepositoryFactory)
            // The document commands' downloads (openbyidentifier, openbyurl, openbyname): each use
            // case takes the caller's network client, which reaches the remote data source.
            module.factory<DocumentUploadUseCase>(definition = ProviderBoundFactory.INSTANCE)
            module.factory<DocumentFormattedUploadUseCase>(definition = PresentationProvider)
            module.factory<TermsDocumentUploadUseCase>(definition = RepositoryPairFactory.INSTANCE)
            module.factory<DocumentRepository>(definition = DocumentsRepositoryFactory)
            module.factory<RemoteDataSource> { (networkClient: NetworkClient) -> RemoteDataSource(networkClient) }
            // Downloaded documents go into the shared files folder, which the file provider serves.
            module.single<DiskDataSource>(definition = FilesPathDef)
            // The terms that the app settings list, as the terms component keeps them.
            module.single<TermsRepository> { TermsRepository(get<CustomerAddressComponent>()) }
        }
    }
}
