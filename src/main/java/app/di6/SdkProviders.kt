/*
 * Declares a Koin module of device-info, clock and landing-screen use-case bindings, and builds
 * the list of Condition checks that one of those bindings hands out. Each use case is bound to a
 * definition lambda from this package, so the module only maps types to factories. The condition
 * list is rebuilt by providers on every request, resolving its storage, settings and listener
 * dependencies from the requesting scope at that moment. Only DeviceInfoRepository and
 * ClockProvider are singles; every other binding here is a factory, so each get yields a new
 * object.
 */
package app.di6

import android.os.Build
import app.conditions.ClockAdapter
import app.conditions.Condition
import app.conditions.DeviceAdapter
import app.conditions.HasCashZoneAvailableFilter
import app.conditions.HasCashZoneNotAvailableFilter
import app.conditions.HasNotProductCodeFilter
import app.conditions.HasProductCodeFilter
import app.conditions.IsBiometricAccessEnrolledFilter
import app.conditions.IsBiometricAccessNotAvailableFilter
import app.conditions.IsBiometricAccessNotEnrolledFilter
import app.conditions.IsBirthdayFilter
import app.conditions.IsGoogleFilter
import app.conditions.IsNotBirthdayFilter
import app.conditions.IsNotGoogleFilter
import app.conditions.IsUpdateAvailableIosFilter
import app.conditions.LocaleAdapter
import app.conditions.MaxDateRule
import app.conditions.MaxSdkAndroidFilter
import app.conditions.MaxSdkIosRule
import app.conditions.NetworkAdapter
import app.conditions.ProfileAdapter
import app.conditions.SdkVersionAdapter
import app.conditions.SessionAdapter
import app.conditions.UpdateAdapter
import app.controls.StatefulControls
import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import app.time.ClockProvider
import app.user.GetUserConfigurationUseCase
import device.DeviceInfoRepository
import app.landing.sections.BiometricSyncCheck
import app.landing.sections.ConfigureWebViewProfileUseCase
import app.webview.config.WebConfigReloader
import app.landing.sections.ContextProviderBinding
import app.landing.sections.IndexedProviderBinding
import app.landing.sections.MarkSectionDeletedUseCase
import app.landing.sections.RemoveUserDataUseCase
import app.landing.sections.SectionsSyncDeps
import app.landing.sections.SessionRepository
import app.landing.sections.TokenProviderBinding
import org.koin.core.module.Module
import segments.SegmentResolver
import user.avatar.UserAvatarFetcher
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.scope.Scope
import org.koin.dsl.ModuleDeclaration

/**
 * Holds the module and the condition builder; the module value is its only state.
 */
internal object SdkProviders {
    /**
     * Koin runs each definition only when its type is first requested; because ClockProvider is a
     * single, CacheClientFactory sees the parameters of the first request alone and later
     * parameters are ignored.
     */
    private val core: ModuleDeclaration = {
        singleOf(::DeviceInfoRepository)

        single { CacheClientFactory(this, it) as ClockProvider }
        factory<List<Condition>> { providers(this) }
        // The landing view model's use cases, each made by its definition from the provider
        // that the view model passes as the first parameter.
        factory<ConfigureWebViewProfileUseCase>(definition = ItemFactory)
        // The web host's reload on the profile's site, which that use case runs.
        factory<WebConfigReloader>(definition = WebPlatformFactory)
        // The signed-in user's profile, which the landing, login and deep-link screens read.
        factory<GetUserConfigurationUseCase>(definition = ActionHandlerFactory)
        factory<RemoveUserDataUseCase>(definition = ParamsFactory)
        factory<TokenProviderBinding>(definition = TokenProviderBindingFactory)
        factory<BiometricSyncCheck>(definition = PermissionsManagerFactory)
        factory<ContextProviderBinding>(definition = SessionManagerFactory)
        factory<IndexedProviderBinding>(definition = DeviceInfoFactory)
        // The header's fetch for the remembered user that the view model passes.
        factory<SessionRepository>(definition = contentRepositoryFactory)
        // What the header's fetch reads (the landing configuration by the user's segment, the
        // user's avatar from the AEM host); no other module binds them.
        factory<SegmentResolver>(definition = SegmentResolverFactory)
        factory<UserAvatarFetcher>(definition = AemHostFactory)
        // The sections' fetch for the remembered user that the view model passes.
        factory<SectionsSyncDeps>(definition = SyncFactory.instance)
        factory<MarkSectionDeletedUseCase>(definition = FactoryDefinition)
    }

    /**
     * Created once on first access of SdkProviders; it must be loaded into Koin before any of
     * these types resolve.
     */
    val module: Module = org.koin.dsl.module(moduleDeclaration = core)

    /**
     * Returns 23 conditions in a fixed order: adapters and rules that need no dependency, then
     * filters built around storage, settings, biometric controls or the result listener. Negated
     * filters such as IsNotBirthdayFilter sit beside their positive twin and receive the same
     * dependency type.
     */
    fun providers(scope: Scope): List<Condition> {
        // Read once so SdkVersionAdapter and MaxSdkAndroidFilter share one value, e.g. 34 on an
        // Android 14 device.
        val sdkInt = Build.VERSION.SDK_INT

        // Every get throws if StorageRouter, AppSettingsRepository or ResultListener is unbound,
        // failing the whole list; StatefulControls uses getOrNull, so the three biometric filters
        // receive null instead.
        return listOf<Condition>(
            ClockAdapter(),
            LocaleAdapter(),
            NetworkAdapter(),

            MaxDateRule(),
            IsBiometricAccessNotEnrolledFilter(scope.getOrNull<StatefulControls>()),
            IsBiometricAccessEnrolledFilter(scope.getOrNull<StatefulControls>()),
            IsBiometricAccessNotAvailableFilter(scope.getOrNull<StatefulControls>()),
            IsBirthdayFilter(scope.get<StorageRouter>()),
            IsNotBirthdayFilter(scope.get<StorageRouter>()),

            HasProductCodeFilter(scope.get<StorageRouter>()),
            HasNotProductCodeFilter(scope.get<StorageRouter>()),

            IsUpdateAvailableIosFilter(),

            ProfileAdapter(scope.get<AppSettingsRepository>()),
            SessionAdapter(scope.get<AppSettingsRepository>()),
            SdkVersionAdapter(sdkInt),
            MaxSdkAndroidFilter(sdkInt),
            DeviceAdapter(),
            MaxSdkIosRule(),
            UpdateAdapter(scope.get<StorageRouter>()),

            HasCashZoneAvailableFilter(scope.get<StorageRouter>()),
            HasCashZoneNotAvailableFilter(scope.get<StorageRouter>()),
            IsGoogleFilter(scope.get<ResultListener>()),
            IsNotGoogleFilter(scope.get<ResultListener>()),
        )
    }
}
