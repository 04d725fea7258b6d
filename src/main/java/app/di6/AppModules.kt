/*
 * Declares the Koin modules that map interfaces, view models and services to the definition
 * objects that build them. A factory entry runs its definition on every resolution, while a single
 * entry runs it once per Koin application and then shares that instance. Scoped entries live only
 * as long as the scope opened for the activity type they are keyed by. The qualifiers given with
 * named(...) must be repeated at the injection site, or the lookup finds no match.
 */
package app.di6

import analytics2.AnalyticsTracker
import app.action2.KoinServiceHolder
import app.infoscreen.viewmodel.InfoScreenViewModel
import scratchcard.ScratchcardViewModel
import forceupdate.ForceUpdateViewModel
import app.login2.LoginLifecycleObserver
import app.menu.MenuItemsRepository
import app.menu.usecase.MarkMenuItemVisited
import app.menu.usecase.MenuItemsSource
import app.menu.usecase.MenuVersionUpdater
import app.menu4.MenuFactory
import app.modal.ModalConfigProvider
import linkhandling.LinkHandler
import app.notification.detail.NotificationDetailViewModel
import app.shortcut.DeepLinkResolver
import app.splash.SplashViewModelImpl
import app.store.StoreOwner
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationViewModel
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import dependencies.CellsDependenciesProvider
import events.EventListener
import feature.FeatureService
import featuredata.FeatureRepository
import selvenex.SelveNexManager
import tu.LandingViewModel
import login.viewmodel.LoginViewModel
import slidemenu.menu.MenuDataManager
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.webview6.WebDispatcher
import app.di7.IxleNiaViewModelFactory
import rx.ConditionalWelcomeViewModel
import features.LocalFeatureRepository
import login.WorkerFlowSource

val paymentModule =
    module {
        factory<DeepLinkResolver>(definition = PaymentGatewayFactory)
    }

val baseModule =
    module {
        factory<LoginLifecycleObserver>(definition = SessionFactory.instance)
    }

val loginModule =
    module {
        // MenuItemsRepository and MenuDataManager are singles, so any state they hold is shared by
        // every consumer. The menu use cases below are factories and are rebuilt on each
        // injection.
        single<MenuItemsRepository>(definition = RemoteDataSourceFactory)

        single<MenuDataManager>(definition = ProviderChainFactory)

        factory<MenuItemsSource>(definition = ProviderFactory)

        factory<MenuVersionUpdater>(definition = AlternateProviderFactory)

        factory<MarkMenuItemVisited>(definition = ServiceFactory)

        factory<MenuFactory>(definition = SlideMenuFactory)

        // The login's connection check on the network client.
        factory<WorkerFlowSource>(definition = SimpleCacheFactory.INSTANCE)

        // This entry is keyed by the qualifier as well as the type, so a plain request for List<*>
        // without "personal" does not resolve to it.
        factory<List<*>>(named("personal"), ProviderListFactory)

        // Activity scopes, declared by their own definition blocks
        scope(TypeQualifier(IxleNiaActivity::class), CellsScopeDefinition.instance)
        // Definitions in this scope resolve only from a scope created for a LoginActivity, using
        // the activity class as the key.
        scope(TypeQualifier(LoginActivity::class), LoginScopeInstaller)
    }

val cellsModule =
    module {
        factory<KoinServiceHolder>(definition = IndexedItemFactory)

        // Because of the bind, a lookup for CellsDependenciesProvider inside the same scope
        // returns this same scoped instance.
        scope<IxleNiaActivity> {
            // Lives as long as a IxleNiaActivity scope; outside that scope this StoreOwner cannot
            // be resolved.
            scoped<StoreOwner>(named("cells-dependencies-provider"), ScopedEmptyFactory) bind CellsDependenciesProvider::class
        }

        // Each view model below is a factory, so every resolution returns a new instance.
        factory<SplashViewModelImpl>(definition = ViewModelFactory)

        factory<LoginViewModel>(definition = ViewModelFactory2)

        factory<ConditionalWelcomeViewModel>(definition = ViewModelFactory3)

        factory<IxleNiaViewModel>(definition = IxleNiaViewModelFactory)

        factory<LandingViewModel>(definition = ViewModelDef)

        // The landing's link handlers (LandingNavigationRouter's plugins): no file holds one.
        factory<List<LinkHandler>>(named("landing-link-handlers")) { emptyList() }

        factory<InfoScreenViewModel>(definition = ViewModelProviderFactory)

        // The scratchcard screen's view model, which no module bound.
        factory<ScratchcardViewModel> { ScratchcardViewModel() }

        // The WebView force-update screen's view model, which no module bound.
        factory<ForceUpdateViewModel> { ForceUpdateViewModel() }

        factory<FeatureService>(definition = EmptyViewModelFactory)

        factory<FeatureRepository>(definition = SearchViewModelFactory)

        factory<NotificationDetailViewModel>(definition = ViewModelWithParamsFactory.INSTANCE)

        // The notification detail's shortcuts, read from the stored app settings.
        factory<LocalFeatureRepository>(definition = LocalFeatureRepositoryFactory.INSTANCE)

        single<ModalConfigProvider>(definition = EmptyBeanFactory.INSTANCE)

        // The bind makes EventListener lookups resolve here too. As a factory, each such lookup
        // builds a separate WebDispatcher.
        factory<WebDispatcher>(definition = WebDispatcherFactory3.INSTANCE) bind EventListener::class

        factory<AnalyticsTracker>(definition = AnalyticsTrackerFactory)

        factory<NorneTiaNotificationViewModel>(definition = InfoScreenModule.instance)

        // Resolving Unit yields no usable value, so this entry matters only for what its
        // definition does when invoked. It runs again on every resolution.
        factory<Unit>(definition = BiometricsRegistrar.instance)

        // SelveNexManagerFactory builds a new manager on each call. Declaring it as single means
        // Koin calls it once and reuses the result.
        single<SelveNexManager>(definition = SelveNexManagerFactory.instance)
    }
