package app.di7

import android.content.SharedPreferences
import app.di6.CompositeInterceptorFactory
import app.di6.ConsentStoreFactory
import app.di6.DefaultPreferencesFactory
import app.di6.FlagListFactory
import app.di6.HistoryStoreFactory
import app.di6.PolicyFactory
import app.di6.PreferenceSourceFactory
import app.di6.SettingsRepositoryFactory
import app.di6.StorageProvider
import app.di6.preferenceStoreFactory
import app.user.DeleteUserDataUseCase
import app.user.MigrateRememberedUserUseCase
import app.user.ResetTermsUseCase
import app.user.SaveLoginDataUseCase
import app.user.SaveUserCredentialsUseCase
import app.user.SaveUserDocumentUseCase
import app.di6.ProfileRepositoryDefinition
import app.di6.RepositoryFactory
import app.user.SaveRememberedUserUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import user.storage.CleanTermsFlag
import user.storage.CleanTermsFlagStore
import user.storage.NoOpUserDataSource
import user.storage.RememberedUserDataSource
import user.storage.UserDataSource
import user.storage.UserSharedPrefDataSource

/**
 * The user's data kept in the app's preferences, with the definitions that build them: the default
 * shared preferences, the remembered user, the login data, the shared-preference user data (each
 * also a UserDataSource, so deleting the user's data clears each of them) and the terms flag, and
 * the use cases that save (the credentials, the document), reset and delete them.
 */
object PrefsModule {
    val module: Module = org.koin.dsl.module {
        single<SharedPreferences>(definition = DefaultPreferencesFactory)

        single<RememberedUserDataSource>(definition = preferenceStoreFactory) bind UserDataSource::class
        single<NoOpUserDataSource>(definition = HistoryStoreFactory) bind UserDataSource::class
        single<UserSharedPrefDataSource>(definition = StorageProvider.instance) bind UserDataSource::class
        single<CleanTermsFlagStore>(definition = ConsentStoreFactory.INSTANCE) bind CleanTermsFlag::class

        factory<SaveUserCredentialsUseCase>(definition = SettingsRepositoryFactory)
        factory<SaveUserDocumentUseCase>(definition = ProfileRepositoryDefinition)
        factory<SaveLoginDataUseCase>(definition = PolicyFactory.INSTANCE)
        factory<ResetTermsUseCase>(definition = PreferenceSourceFactory)
        // Takes one Boolean: true deletes only the shared-preference user data.
        factory<DeleteUserDataUseCase>(definition = FlagListFactory)
        // The remembered user's migrations that the splash runs before it reads the user.
        factory<MigrateRememberedUserUseCase>(definition = CompositeInterceptorFactory)
        // The remembered user that the login stores once the customer is loaded.
        factory<SaveRememberedUserUseCase>(definition = RepositoryFactory.instance)
    }
}
