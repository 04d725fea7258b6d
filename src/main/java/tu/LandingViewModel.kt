/*
 * Decides once, at construction, whether the app may be used, from locally stored settings:
 * blocked, update required or available. It then exposes a state flow that starts as a skeleton
 * and an effect flow that merges its own channel with the accesses handler's events. Construction
 * launches coroutines that observe deep link flows, set up collectors, run the first load and
 * check for flexible updates. fetchStateBy runs the header and sections fetches at the same time,
 * rebuilds landingState and publishes it through updateState. reduce sends each LandingIntent to a
 * handler, mostly in separate viewModelScope coroutines that share landingState, homeSections and
 * loginData.
 */
package tu

import androidx.lifecycle.viewModelScope
import app.channels.SharedFlows
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.QRDeepLinkModel
import landing.AvailabilityState
import landing.LandingRequestHeaderParams as HomeStateRequest
import landing.LandingHost
import cardstyle.CardStyle
import app.util.AppUtils
import app.config2.VersionDataModel as UpdateInfo
import app.util.functional.SuspendSource
import slidemenu.menu.MenuDataManager
import app.menu3.UserMenu
import consent.config.MenuType
import com.rensatec.glomohybrid.landing.presentation.LandingEffect
import com.rensatec.glomohybrid.landing.presentation.LandingAction as LandingIntent
import com.rensatec.glomohybrid.landing.presentation.LandingState as LandingViewState
import landing.sections.model.LandingECommerceCardsModel as CardsSection
import landing.sections.model.LandingSection as HomeSection
import app.fido3.FidoFeatureFlag
import app.deeplink3.DeepLinkUtils
import app.landing.viewmodel.Route as WebDestination
import app.user.GetUserConfigurationUseCase
import app.landing.sections.BiometricSyncCheck
import app.landing.sections.SectionsSyncDeps
import app.landing.sections.FetchSectionsAsync
import app.landing.sections.ExecuteAsyncScope
import app.landing.sections.SessionRepository
import app.landing.sections.ConfigureWebViewProfileUseCase
import app.landing.sections.RemoveUserDataUseCase
import app.landing.sections.TokenProviderBinding
import app.landing.sections.IndexedProviderBinding
import app.landing.sections.ContextProviderBinding
import user.UserProfileConfiguration
import user.AccountType as ProfileType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import appsettings.SettingsSource
import logging.Logger
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder as DependencyProvider
import app.inappupdate.CheckForFlexibleUpdateUseCase
import org.koin.core.component.get
import app.shortcut.DeepLinkResolver
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.landing2.AuthenticationParams
import app.landing2.AuthenticationParams.AppAccessState
import app.landing2.AuthenticationParams.Type as VisualizationMode
import app.landing2.LandingNavigationPayload as NavigationData
import usercard.UserCardModel
import app.landing.handler.LandingAccessesHandler as AccessesHandler
import app.landing.handler.ActionsHandler
import app.landing.handler.LandingAnalyticsHandler as AnalyticsHandler
import app.landing.handler.ClickEventDispatcher
import app.landing3.LandingMessageCardModel
import landing.viewmodel.AtmLocatorRouteMapper
import landing.viewmodel.CardCvvDetailCoroutine
import landing.viewmodel.DeepLinkToStateMapper
import landing.viewmodel.DynamicsRewardsRouteMapper
import landing.viewmodel.EmptyDeepLinkToStateMapper
import landing.viewmodel.NotificationManagerRouteMapper
import landing.viewmodel.QRPayloadToStateMapper
import landing.viewmodel.QrDeepLinkRouteMapper
import landing.viewmodel.ShortcutObserverCoroutine
import landing.viewmodel.ChangeUserCoroutine
import landing.viewmodel.EcommerceLinkCoroutine
import landing.viewmodel.HandleTapCloseCoroutine
import landing.viewmodel.HandleTapRouteCoroutine
import landing.viewmodel.KoinServiceLazy
import landing.viewmodel.ResolveAccessUseCaseProvider
import landing.viewmodel.ResolveAnalyticsProvider
import landing.viewmodel.ResolveConfigUseCaseProvider
import landing.viewmodel.ResolveProfileRepositoryProvider
import landing.viewmodel.ResolveSessionUseCaseProvider
import landing.viewmodel.ResolveTokenUseCaseProvider
import landing.viewmodel.ViewModelFieldSupplier
import landing.viewmodel.ViewModelFieldSupplierB
import landing.viewmodel.ViewModelFieldSupplierC
import landing.viewmodel.ViewModelFieldSupplierD
import landing.viewmodel.ViewModelFlowLazy
import landing.viewmodel.ViewModelScopeProvider
import landing.viewmodel.configureCollectorsEvent
import landing.viewmodel.configureCollectorsList
import landing.viewmodel.configureCollectorsState
import landing.viewmodel.fetchProfileConfiguration
import landing.viewmodel.handleAppUpdate
import landing.viewmodel.handleChangeUser
import landing.viewmodel.handleOpenLinkLoad
import landing.viewmodel.handleOpenLinkTap
import landing.viewmodel.handleShortcutItemLoad
import landing.viewmodel.handleShortcutItemTap
import landing.viewmodel.handleSnackBar
import landing.viewmodel.handleTap

/**
 * All four handlers default to instances built from the same provider, so passing only a provider
 * wires them all; a caller can pass its own instances instead.
 */
class LandingViewModel(
    val provider: DependencyProvider,
    val accessesHandler: AccessesHandler = AccessesHandler(provider),
    val actionsHandler: ActionsHandler = ActionsHandler(provider),
    val analyticsHandler: AnalyticsHandler = AnalyticsHandler(provider),
    val clickEventDispatcher: ClickEventDispatcher = ClickEventDispatcher(provider),
) : BaseActionViewModel() {
    override fun getActionKey(): String = "landing_view_model"
    // Each is resolved on first use, with the view model's provider as its Koin parameter (as the
    // di6 definitions read it).
    val compositionConfigRepository: GetUserConfigurationUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceLazy(provider))
    val glomoCompositionUseCase: RemoveUserDataUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveSessionUseCaseProvider(provider, ViewModelFieldSupplierC(this)))
    internal val configRepository: BiometricSyncCheck by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveConfigUseCaseProvider(provider, ViewModelFieldSupplier(this)))
    val getHomeAnalytics: ConfigureWebViewProfileUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveProfileRepositoryProvider(provider, ViewModelFieldSupplierB(this)))
    internal val isBiometricAvailable: FidoFeatureFlag by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveAnalyticsProvider(provider, ViewModelScopeProvider(this)))
    internal val homeContentRepository: TokenProviderBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveAccessUseCaseProvider(provider, ViewModelFlowLazy(this)))
    val stateHolder: IndexedProviderBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveTokenUseCaseProvider(provider, ViewModelFieldSupplierD(this)))
    /**
     * Unlike the fields above it, this one is resolved inline with a Koin get, with the provider
     * itself as the parameter; SYNCHRONIZED makes each lazy field resolve only once even if first
     * touched from several threads.
     */
    val sessionStateHolder: ContextProviderBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { provider.get<ContextProviderBinding> { parametersOf(provider) } }
    /**
     * Set once in init and never reassigned; fetchStateBy, trackFetch and the card and section
     * logic all compare against it.
     */
    val appAccess: AvailabilityState
    /**
     * Replaced as a whole by fetchStateBy and handleEmptyState; shortcut taps look up their item
     * in its links, and analytics read its segment.
     */
    var landingState: AuthenticationParams
    val stateFlow: MutableStateFlow<LandingViewState>
    /**
     * The same instance as stateFlow, so writes to either are seen by collectors of both.
     */
    val state: MutableStateFlow<LandingViewState>
    /**
     * Channel() has no buffer by default, so send suspends until a collector of effects takes the
     * value.
     */
    val effectChannel: Channel<LandingEffect>
    val effects: Flow<LandingEffect>
    /**
     * Holds the collection jobs that observeDeeplinkChannel starts, one per deep link source.
     */
    val launchedJobs: ArrayList<Job>
    /**
     * Stays null until the first fetch finishes, and is set to null again by any fetch made while
     * the app is not available.
     */
    var homeSections: List<HomeSection>? = null
    var isCustomUpdate: Boolean = false
    var isRetry: Boolean = false
    var pendingUser: LandingHost? = null
    var isFirstLoad: Boolean = false
    /**
     * When this is null, currentLoginData returns a new empty configuration in its place.
     */
    var loginData: UserProfileConfiguration? = null

    /**
     * Every val is assigned before any coroutine is launched, because viewModelScope dispatches
     * immediately on the main thread and a launched block may start reading fields at once.
     */
    init {
        val holder = stateHolder
        // Access is decided from settings held locally, so no network call is needed to build the
        // view model.
        val remoteConfig = holder.configStore.value.getSettings(SettingsSource.Local)
        val versionCode = holder.versionCode
        // A version-specific exception overrides the global access flag
        val accessSettings = remoteConfig.value.appStatus.android
        // Only an explicit false blocks access here; null falls through to the later checks.
        // Example: bySdk holds {sdk = 34, available = false}, so versionCode 34 gives false, while
        // versionCode 33 with no matching entry uses accessSettings.available. When android
        // settings are absent, isAppAvailable decides.
        val isAccessEnabled: Boolean? = if (accessSettings != null) {
            accessSettings.bySdk
                ?.firstOrNull { it.sdk == versionCode }
                ?.available
                ?: accessSettings.available
        } else {
            remoteConfig.value.isAppAvailable
        }
        // Precedence is explicit denial, then scheduled shutdown, then a newer version entry, else
        // available.
        appAccess = when {
            // The message comes only from the matching sdk entry, so a denial that comes from the
            // global flag carries a null message.
            isAccessEnabled == false -> AvailabilityState.NotAvailable(
                remoteConfig.value.appStatus.android?.bySdk
                    ?.firstOrNull { it.sdk == versionCode }
                    ?.message
            )
            // With no restrictionChecker the comparison with true is false, so this branch is
            // skipped.
            holder.restrictionChecker?.transform(remoteConfig.value.appStatus.android?.scheduledShutdown) == true ->
                AvailabilityState.NotAvailable(remoteConfig.value.appStatus.android?.scheduledShutdown?.message)
            AppUtils.hasEntryAbove(remoteConfig, holder.appVersionName, versionCode) -> {
                // This branch only runs when hasEntryAbove returned true, which needs the settings'
                // version model. Missing update details fall back to an empty packageId and an
                // immediate update.
                val updateInfo = remoteConfig.value.appVersion?.delegate as UpdateInfo?
                AvailabilityState.NotAvailableForUpdate(
                    updateInfo?.packageId ?: "",
                    updateInfo?.inAppUpdates?.immediate?.available ?: true,
                )
            }
            else -> AvailabilityState.Available
        }
        // Maps availability to the access state shown in the header; fetchStateBy repeats the same
        // mapping.
        val authType = when (appAccess) {
            is AvailabilityState.Available -> AppAccessState.Granted
            is AvailabilityState.NotAvailable -> AppAccessState.Denied
            is AvailabilityState.NotAvailableForUpdate -> AppAccessState.UpdateRequired(
                (appAccess as AvailabilityState.NotAvailableForUpdate).packageId
            )
        }
        landingState = AuthenticationParams(
            authType, loginMethod = resolveVisualizationMode()
        )
        // The screen shows a skeleton until the first fetch publishes a Ready state.
        stateFlow = MutableStateFlow(LandingViewState.Skeleton(landingState))
        state = stateFlow
        effectChannel = Channel()
        // Collectors of effects receive modal and navigation effects from this class and events
        // from the accesses handler in one stream.
        effects = merge(
            effectChannel.receiveAsFlow(),
            accessesHandler.events,
        )
        launchedJobs = ArrayList()
        // The six coroutines below start in this order, but each runs on its own, so none waits
        // for another to finish.
        viewModelScope.launch {
            observeSources()
        }
        viewModelScope.launch {
            configureCollectorsEvent()
        }
        viewModelScope.launch {
            configureCollectorsList()
        }
        viewModelScope.launch {
            configureCollectorsState()
        }
        viewModelScope.launch {
            initialLoad()
        }
        viewModelScope.launch {
            checkFlexibleUpdates()
        }
    }

    fun observeSources() {
        // The boolean picks which sources drop their replay cache after delivery: generic and
        // assistant links and the shortcuts keep theirs, while referral, QR route, ATM, notification
        // manager and QR card links are cleared once handled.
        observeDeeplinkChannel(SharedFlows.deepLinkFlow, false) { DeepLinkToStateMapper(it as DeepLinkModel) }
        observeDeeplinkChannel(SharedFlows.referralLinkFlow, true) { DynamicsRewardsRouteMapper(it as DeepLinkModel) }
        observeDeeplinkChannel(SharedFlows.assistantLinkFlow, false) { EmptyDeepLinkToStateMapper(it as DeepLinkModel) }
        observeDeeplinkChannel(SharedFlows.qrDeepLinkFlow, true) { QrDeepLinkRouteMapper(it as QRDeepLinkModel) }
        observeDeeplinkChannel(SharedFlows.locationLinkFlow, true) { AtmLocatorRouteMapper(it as DeepLinkModel) }
        observeDeeplinkChannel(SharedFlows.notificationManagerLinkFlow, true) { NotificationManagerRouteMapper(it as DeepLinkModel) }
        observeDeeplinkChannel(SharedFlows.qrPayloadFlow, true) { QRPayloadToStateMapper(it as QRPayload) }
        // Each shortcut emission runs ShortcutObserverCoroutine with this view model; the emitted
        // value itself is not passed on.
        SharedFlows.shortcutFlow
            .onEach { ShortcutObserverCoroutine(this@LandingViewModel)() }
            .launchIn(viewModelScope)
    }

    /**
     * The second use case starts only after the first returns, and it resets the profile type to
     * PERSONAL.
     */
    suspend fun changeUser(userId: LandingHost) {
        glomoCompositionUseCase.execute(userId)
        getHomeAnalytics.execute(ProfileType.PERSONAL)
    }

    /**
     * Re-fetches the header for homeData as a non-login fetch, after marking the current login
     * data dirty according to the token check.
     */
    suspend fun refreshState(homeData: UserProfileConfiguration?, withSkeleton: Boolean) {
        val current = currentLoginData()
        // The use case is made for the remembered user (di7 AuthModules' definition reads it).
        val isTokenActiveUseCase = current.rememberedUser?.let { user ->
            provider.getKoin()
                .getOrNull<SuspendSource<Boolean>>(named("is_token_active_use_case")) { parametersOf(user) }
        }
        // Without a remembered user, or when no use case is registered under that name, dirty
        // becomes false.
        current.dirty = isTokenActiveUseCase?.load() ?: false
        sessionStateHolder.contextProvider.value?.isReady() ?: false
        fetchStateBy(homeData, false, withSkeleton)
    }

    /**
     * Example: when the biometric flag reads true the header offers BIOMETRIC sign-in; any other
     * value gives DEFAULT.
     */
    fun resolveVisualizationMode(): VisualizationMode {
        val isBiometric = isBiometricAvailable.get()
        return VisualizationMode.BIOMETRIC.takeIf { isBiometric } ?: VisualizationMode.DEFAULT
    }

    suspend fun fetchStateBy(homeData: UserProfileConfiguration?, isFromLogin: Boolean, withSkeleton: Boolean) {
        // Its definition (di6 contentRepositoryFactory) builds the header's fetch for the remembered user.
        val homeRemoteRepository = provider.get<SessionRepository> { parametersOf((homeData ?: currentLoginData()).rememberedUser) }
        // The home state request starts before the sections request so that both run at the same
        // time. Sections are awaited only after the landing model is built.
        // Without login data the request is made for the empty login data (currentLoginData's).
        val initialDataDeferred = with(
            ExecuteAsyncScope(homeRemoteRepository, HomeStateRequest(appAccess, homeData ?: currentLoginData(), isFromLogin))
        ) { viewModelScope.executeAsync() }
        // Sections are only loaded when the app is accessible
        val remoteSectionsDeferred = if (appAccess == AvailabilityState.Available) {
            // Its definition (di6 SyncFactory) builds the sections' fetch for the remembered user.
            val sectionsRepository = provider.get<SectionsSyncDeps> { parametersOf((homeData ?: currentLoginData()).rememberedUser) }
            FetchSectionsAsync(sectionsRepository, homeData ?: currentLoginData()).execute(viewModelScope)
        } else null
        // Suspends until the header data arrives; a failure in that request is rethrown here,
        // before any state changes.
        val initialData = initialDataDeferred.await()

        val authState = when (appAccess) {
            is AvailabilityState.Available -> AppAccessState.Granted
            is AvailabilityState.NotAvailable -> AppAccessState.Denied
            is AvailabilityState.NotAvailableForUpdate -> AppAccessState.UpdateRequired((appAccess as AvailabilityState.NotAvailableForUpdate).packageId)
        }
        // These values come from homeData itself, not currentLoginData, so with null homeData the
        // card has no username, PUBLIC styling and the PERSONAL profile code.
        val personalityUserCard: String? = homeData?.rememberedUser?.username
        // A remembered user selects cached card styling; otherwise public styling is used.
        val cacheStrategy = if (homeData?.rememberedUser != null) CardStyle.CACHED else CardStyle.PUBLIC
        val profileKey = (homeData?.getUserType() ?: ProfileType.PERSONAL).code
        val accountUserCard = UserCardModel(
            personalityUserCard,
            cacheStrategy,
            false,
            profileKey,
            homeData?.dirty ?: false,
            0
        )

        // Only an available app shows a user card; blocked or update-required headers get null.
        val userCard = if (appAccess == AvailabilityState.Available) accountUserCard else null
        // Built as a new object, so any field that is not passed here goes back to its default
        // rather than keeping its previous value.
        landingState = AuthenticationParams(
            appAccessState = authState,
            user = homeData,
            background = initialData.background,
            loginMethod = resolveVisualizationMode(),
            profile = initialData.avatar,
            links = initialData.shortcuts,
            message = initialData.message,
            landingFlags = initialData.features,
            userCard = userCard,
            segment = initialData.segment,
            menu = userMenu(homeData),
        )
        // Null when the app is not available, because no sections request was started.
        homeSections = remoteSectionsDeferred?.await()
        updateState(landingState, homeSections, false)
        // Launched after the state update, so the login check and trackFetch read the new
        // landingState and homeSections.
        viewModelScope.launch { handleLoginCheck(isFromLogin, withSkeleton) }
        viewModelScope.launch { trackFetch(withSkeleton) }
    }

    /**
     * The landing's slide menu (the public one): the remembered user's, else the one for no user,
     * built as the private screen builds its signed-in user's (IxleNiaGlobalViewModel.updateMenu).
     */
    fun userMenu(homeData: UserProfileConfiguration?): UserMenu = UserMenu(
        userName = homeData?.rememberedUser?.username.orEmpty(),
        menuType = if (homeData?.rememberedUser != null) MenuType.CACHED_USER else MenuType.NO_USER,
        isProfileSelectorActive = false,
        userType = "personal",
        hasToken = homeData?.dirty ?: false,
        lifePoints = 0,
    )

    /**
     * Without stored login data an empty UserProfileConfiguration is returned, so callers never get null.
     */
    fun currentLoginData(): UserProfileConfiguration = loginData ?: UserProfileConfiguration(null, null)

    /**
     * The two coroutines run independently, so the login screen may open before the profile type
     * use case has finished.
     */
    fun handleEnterpriseLogin() {
        viewModelScope.launch {
            getHomeAnalytics.execute(ProfileType.ENTERPRISE)
        }
        viewModelScope.launch {
            val loginData = currentLoginData()
            // The login opens with userType ENTERPRISE, and true is passed for the second
            // argument, as the login button does.
            accessesHandler.openProfileLogin(loginData.copy(userType = ProfileType.ENTERPRISE), true)
        }
    }

    /**
     * Three outcomes: with no login needed and a route, the deep link is stored in the
     * notification storage and a web navigation is sent; with no login needed and no route,
     * nothing happens; when login is needed, a link that passes isGemaLink opens the enterprise
     * login and any other opens the profile login.
     */
    fun handleDeepLink(intent: LandingIntent.Notification) {
        if (!intent.needLogin) {
            intent.route?.let { href ->
                accessesHandler.getNotificationStorage()?.deepLink = intent.deepLink
                accessesHandler.navigate(
                    LandingEffect.Navigate(
                        type = LandingEffect.Navigate.Type.WEB,
                        route = WebDestination(
                            href
                        ),
                        payload = intent.payload?.let(::NavigationData),
                    )
                )
            }
            return
        }
        val queryParams = intent.deepLink
        // The return exits handleDeepLink itself, so the profile login below is skipped for these
        // links.
        queryParams?.takeIf(DeepLinkUtils::isGemaLink)?.let {
            handleEnterpriseLogin()
            return
        }
        accessesHandler.openProfileLogin(currentLoginData(), shouldCollapse = false)
    }

    /**
     * Ready is published only when the header has both a user and links. Example: if the previous
     * state was Idle and forceProfile is false, the second check turns a Ready just set back to
     * Idle.
     */
    fun updateState(homeState: AuthenticationParams, homeSections: List<HomeSection>?, forceProfile: Boolean) {
        val currentState = stateFlow.value
        if (homeState.user != null && homeState.links != null) {
            stateFlow.value = LandingViewState.Ready(homeState, homeSections)
        }
        if (!forceProfile && currentState is LandingViewState.Idle) {
            stateFlow.value = LandingViewState.Idle
        }
    }

    /**
     * Works like handleDeepLink, but it stores the shortcut instead of the deep link and has no
     * enterprise branch.
     */
    fun handleLink(intent: LandingIntent.Shortcut) {
        if (!intent.needLogin) {
            intent.route?.let { href ->
                accessesHandler.shortcutStorage?.shortcut = intent.shortcut
                accessesHandler.navigate(
                    LandingEffect.Navigate(
                        type = LandingEffect.Navigate.Type.WEB,
                        route = WebDestination(
                            href
                        ),
                        payload = intent.payload?.let(::NavigationData)
                    )
                )
            }
            return
        }
        accessesHandler.openProfileLogin(currentLoginData(), shouldCollapse = false)
    }

        /**
         * Each emission is mapped to a Notification intent and handled, and when resetCache is
         * true the replay cache is cleared so later subscribers do not receive it again. After an
         * error the catch logs it and this source's collection ends.
         */
        fun <E> observeDeeplinkChannel(
            sharedFlow: MutableSharedFlow<E>,
            resetCache: Boolean,
            toIntent: (E) -> LandingIntent.Notification,
        ) {
            launchedJobs += sharedFlow
                .onEach {
                    handleDeepLink(toIntent(it))
                    if (resetCache) sharedFlow.resetReplayCache()
                }
                .catch {
                    Logger.e("[LandingViewModel]: Error receiving deeplink", it)
                }
                .launchIn(viewModelScope)
        }

    /** The first load: the profile as the screen's resume loads it. */
    private suspend fun initialLoad() = viewModelScope.fetchProfileConfiguration(this)

    /** The header without the fetched parts (the access and sign-in of [params]) shown as a skeleton. */
    fun handleEmptyState(params: AuthenticationParams) {
        // landingState is updated along with the flow, so later reads such as shortcut lookups see
        // the same params that the skeleton shows.
        landingState = params
        stateFlow.value = LandingViewState.Skeleton(params)
    }

    /**
     * The flexible in-app update offer (app.inappupdate.CheckForFlexibleUpdateUseCase, di6
     * CoreModules' definition for this view model's services), not made during a refresh.
     */
    suspend fun checkFlexibleUpdates(isInRefresh: Boolean = false) {
        // A refresh never offers the update again.
        if (isInRefresh) return
        // When no definition is registered for the use case, getOrNull returns null and nothing is
        // loaded.
        provider.getKoin().getOrNull<CheckForFlexibleUpdateUseCase> { parametersOf(provider) }?.load()
    }

    /** After a fetch that follows a login, the navigation that waited for it goes on. */
    fun handleLoginCheck(isFromLogin: Boolean, withSkeleton: Boolean) {
        // Only a fetch that follows a login and has no skeleton resumes the stored navigation,
        // through reduce.
        if (isFromLogin && !withSkeleton) reduce(LandingIntent.ResumePendingNavigation)
    }

    /** The landing's page view, with its shortcuts and message cards; a refresh is not a new view. */
    suspend fun trackFetch(withSkeleton: Boolean) {
        // Skeleton fetches are not counted as page views.
        if (withSkeleton) return
        analyticsHandler.trackPage(
            landingState.links.orEmpty(),
            homeSections.orEmpty().filterIsInstance<LandingMessageCardModel>(),
            currentLoginData(),
            landingState.segment,
            appAccess,
        )
    }

    /**
     * The change-user modal opens on the screen: what the remembered user would lose on this device
     * (paymentModule's DeepLinkResolver, asked as the web screen's change of profiles asks it)
     * decides between the full screen modal that lists it and the half modal.
     */
    suspend fun changeUserTapSecond() {
        // The configuration comes from the use case, not from loginData, and its dirty flag is set
        // from the same token check that refreshState uses.
        val configuration = compositionConfigRepository.execute()
        configuration.dirty = configuration.rememberedUser?.let { user ->
            provider.getKoin().getOrNull<SuspendSource<Boolean>>(named("is_token_active_use_case")) { parametersOf(user) }
        }?.load() ?: false
        // send suspends until the effects collector receives the modal.
        effectChannel.send(LandingEffect.ShowModal(provider.get<DeepLinkResolver>().resolve(configuration)))
    }

    suspend fun menuItemTap(intent: LandingIntent.MenuItemTap) {
        analyticsHandler.trackMenuItemTap(intent.item, landingState.segment)
    }

    /** The menu item's page opens, with the item's arguments. */
    fun menuItemTapNavigation(intent: LandingIntent.MenuItemTap) {
        // The item's own arguments are passed as the payload, not wrapped in NavigationData as
        // deep link payloads are.
        accessesHandler.navigate(
            LandingEffect.Navigate(
                type = LandingEffect.Navigate.Type.WEB,
                route = WebDestination(intent.item.route),
                payload = intent.item.arguments,
            )
        )
    }

    /** The slide menu marks the item visited. */
    fun menuItemTapSidebar(intent: LandingIntent.MenuItemTap) {
        provider.get<MenuDataManager>().markItemAsVisited(intent.item.id)
    }

    /**
     * Most branches launch separate coroutines that run in parallel, so no ordering is guaranteed
     * between, for example, tracking and navigation for the same tap.
     */
    fun reduce(intent: LandingIntent) {
        when (intent) {
            LandingIntent.LoadProfile -> {
                // Repeats the first load from init, as a new coroutine.
                viewModelScope.launch { fetchProfileConfiguration(this@LandingViewModel) }
            }
            is LandingIntent.ChangeUserTap -> {
                // handleChangeUser and the modal coroutine run in parallel.
                viewModelScope.launch { handleChangeUser() }
                viewModelScope.launch { changeUserTapSecond() }
            }
            is LandingIntent.PerformChangeUser -> {
                val id = intent.params
                // Only access is granted here; the other header fields keep their defaults, so a
                // bare skeleton shows while the user change runs.
                val grantedState = AuthenticationParams(AppAccessState.Granted)
                viewModelScope.launch {
                    handleEmptyState(grantedState)
                }
                viewModelScope.launch {
                    ChangeUserCoroutine(this@LandingViewModel, id)()
                }
            }
            is LandingIntent.ShortcutItemTap -> {
                val id = intent.id
                // The shortcut is found by matching its route against the intent's id, and the
                // first match wins.
                val item =
                    landingState.links?.find { it.route == id }
                // An unknown shortcut is ignored.
                item ?: return
                viewModelScope.launch { handleShortcutItemTap(item) }
                viewModelScope.launch { handleShortcutItemLoad(item) }
            }
            is LandingIntent.SnackBarReceived -> {
                val deeplink = intent.config
                viewModelScope.launch { handleSnackBar(deeplink) }
            }
            is LandingIntent.MenuItemTap -> {
                // Tracking, navigation and marking the item visited run as three independent
                // coroutines.
                viewModelScope.launch { menuItemTap(intent) }
                viewModelScope.launch { menuItemTapNavigation(intent) }
                viewModelScope.launch { menuItemTapSidebar(intent) }
            }
            is LandingIntent.EnterpriseLogin -> {
                handleEnterpriseLogin()
            }
            is LandingIntent.Notification -> {
                handleDeepLink(intent)
                return
            }
            is LandingIntent.Shortcut -> {
                handleLink(intent)
                return
            }
            is LandingIntent.SectionItemTap -> {
                // A section id that is not found, or a section of any other type, ends the tap
                // with no effect.
                val sectionId = intent.id
                val itemId = intent.param
                val section =
                    homeSections?.find { it.id == sectionId}
                when (section) {
                    is LandingMessageCardModel -> {
                        // The section's link is checked first and used only if its action equals
                        // the tapped id; otherwise the first button with that action is used.
                        val item = section.link?.takeIf { it.action == itemId }
                            ?: section.buttons?.find { it.action == itemId }
                        // Only these three navigation types go to handleTap; anything else,
                        // including an item that was not found, runs the close coroutine instead.
                        if (item != null && (item.navigationType == "cells" || item.navigationType == "cellsDeepLink" || item.navigationType == "system")) {
                            viewModelScope.launch { handleTap(item) }
                        } else {
                            viewModelScope.launch { HandleTapCloseCoroutine(this@LandingViewModel, itemId, section)() }
                        }
                        // Launched for every message card tap, even when item is null.
                        viewModelScope.launch { HandleTapRouteCoroutine(this@LandingViewModel, itemId, item, section)() }
                    }
                    is CardsSection -> {
                        // An unknown card id is ignored; a matched card starts the CVV detail and
                        // e-commerce link coroutines in parallel.
                        val card = section.items.find { it.id == itemId }
                            ?: return
                        viewModelScope.launch { CardCvvDetailCoroutine(this@LandingViewModel, card)() }
                        viewModelScope.launch { EcommerceLinkCoroutine(this@LandingViewModel)() }
                        return
                    }
                    else -> return
                }
            }
            is LandingIntent.OpenLink -> {
                // The tap and the load get different parts of the intent: the link and its
                // analytics flow.
                val link = intent.link
                val components = intent.analyticsFlow
                viewModelScope.launch { handleOpenLinkTap(link) }
                viewModelScope.launch { handleOpenLinkLoad(components) }
            }
            is LandingIntent.UpdateApp -> {
                viewModelScope.launch {
                    handleAppUpdate(intent)
                }
            }
            is LandingIntent.LoginButtonTap -> {
                val loginData = currentLoginData()
                // Opens the login for the stored data, or for an empty configuration when none is
                // stored.
                accessesHandler.openProfileLogin(loginData, true)
            }

            is LandingIntent.CancelPendingNavigation -> {
                // Dropping the stored navigation means a later ResumePendingNavigation does
                // nothing.
                accessesHandler.pendingNavigation = null
            }
            is LandingIntent.ResumePendingNavigation -> {
                // The stored navigation is sent and then cleared, so it runs at most once; when
                // none is stored, nothing happens.
                accessesHandler.pendingNavigation?.let {
                    accessesHandler.navigate(it)
                    accessesHandler.pendingNavigation = null
                }
            }
        }
        return
    }
}
