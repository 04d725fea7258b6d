/*
 * Base class for a user-type selector that resolves its menu, spinner, web and navigation channels
 * and use cases through a Koin-backed provider, and holds the selector's label, remembered user
 * and pending-reset flag. configureUserType fills the label and remembered user in the scope.
 * onProfilesChanged raises the flag, closes the menu and sends a modal built from the user
 * configuration. clearSelection, run later, drops the remembered user only while that flag is set.
 * Subclasses supply profile selection and action handling.
 */
package app.deeplink2

import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.ui.R as UiR
import app.util.functional.SuspendSource
import user.RememberedUser
import app.session.SessionState
import app.user.GetUserConfigurationUseCase
import usecase.Interactor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.viewmodel.StepperViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import ui.menu.SlideMenuViewModel
import user.AccountType
import analytics2.UserTypeAnalytics
import app.ssorequest.SsoLogin
import app.usertype.UserTypeAction
import usertype.CommonUserTypeDelegate
import usertype.UserTypeEvent
import ww.ProfileRepository
import app.webchannel.WebChannel
import app.navigate.NavigationFlowSource
import app.shortcut.DeepLinkResolver

internal abstract class ZipActionsComponent(override val provider: KoinServiceHolder) : CommonUserTypeDelegate(provider) {

    @get:JvmName("cellsMenuValue")
    private val cellsMenu: SlideMenuViewModel? by lazy {
        // Looked up by the resource id's decimal string, once, on first access; the nullable cast
        // yields null when resolve returns null.
        provider.resolve(R.id.slideMenuViewDashboard.toString()) as SlideMenuViewModel?
    }

    @get:JvmName("profileSpinnerValue")
    private val profileSpinner: StepperViewModel? by lazy {
        provider.resolve(R.id.changeProfileSpinner.toString()) as StepperViewModel?
    }

    internal val webDispatcher: WebChannel? by lazy { provider.resolve("web-dispatcher") as WebChannel? }

    /**
     * Unlike webDispatcher, this is resolved by type on every call rather than by the named key,
     * and is not nullable.
     */
    fun resolveWebDispatcher(): WebChannel = provider.get()

    internal val navigateDispatcher: NavigationFlowSource? by lazy {
        provider.resolve(
            "web-navigate-dispatcher"
        ) as NavigationFlowSource?
    }

    // Resolved from the activity scope bound to this provider, with the provider as parameter
    private val userTypeUseCase: Interactor by provider.getKoin().getOrCreateScope(
        "${IxleNiaActivity::class.getFullName()}@${provider.scopeId}",
        TypeQualifier(KoinServiceHolder::class)
    ).inject { parametersOf(provider) }

    private val selectorService: DeepLinkResolver by provider.inject()

    private val changeUserTypeProfilesUseCase: GetUserConfigurationUseCase by provider.inject()

    internal val actionTracker: ActionTracker by provider.inject()

    internal val sessionState: SessionState by provider.inject()



    fun getProfileSpinner() = this.profileSpinner

    fun getCellsMenu() = this.cellsMenu

    private val profilesReload: ProfileRepository = ProfileRepository(provider)

    var count: Int = 0

    /**
     * Raised by onProfilesChanged and read by clearSelection, which lowers it whether or not it
     * was set.
     */
    var resetPending: Boolean = false

    var currentSelector: RememberedUser? = null

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userTypeLabel: String

    /** The selector's label: the profile's user type, or the default label while it is reset. */
    var selectedValue: String? = null

    internal val analytics: UserTypeAnalytics by lazy { UserTypeAnalytics(provider) }

    /**
     * The Lazy itself is kept, so SsoLogin is resolved only when its value is first read.
     */
    internal val ssoLoginLazy: Lazy<SsoLogin> = provider.inject()

    /** The session's token (the "tsec" stored under the GLOMO id). */
    internal val tsec: String get() = sessionState.tokens["GLOMO"]?.token.orEmpty()

    /** The profile picked in the selector, by its id. */
    abstract fun selectUserType(userTypeId: String)

    abstract fun onUserTypeAction(action: UserTypeAction)

    /** A click on the selector asks to change the user. */
    override fun onClick() = onUserTypeAction(UserTypeAction.Clicked)

    /** After a sign-on into another profile, the selector's label and remembered user are read again. */
    fun refreshUserSession() = configureUserType(null)

    /**
     * A second call with no new onProfilesChanged between them leaves currentSelector untouched.
     */
    suspend fun clearSelection() {
        if (this.resetPending) {
            withContext(Dispatchers.IO) {
                this@ZipActionsComponent.currentSelector = null
            }
            this.currentSelector = null
        }
        this.resetPending = false
    }

    /**
     * The label is the user type for the navigator's stored account type, or for PERSONAL when
     * that load yields null. If the ShowUserTypeSelectorName source loads false, the default menu
     * label replaces it. The remembered user is loaded next, and onResetBlock, if given, runs last
     * in the same coroutine.
     */
    open fun configureUserType(onResetBlock: (suspend () -> Unit)?) {
        scope.launch {
            val profiles = getProfileRepository()
            var value = profiles.getUserType(getNavigator().load() ?: AccountType.PERSONAL)
            val showSelector = provider.get<SuspendSource<Boolean>>(named("ShowUserTypeSelectorName")).load()
            if (!showSelector) {
                value = getProfileRepository().context.getString(UiR.string.ui_menu_user_type_selector_default)
            }
            selectedValue = value
            currentSelector = getUserTypesLoader().load()
            onResetBlock?.invoke()
        }
    }

    fun onProfilesChanged() {
        // The flag is raised and the menu is closed before the coroutine starts, so the flag stays
        // set even if no modal is sent.
        resetPending = true
        cellsMenu?.setOpen(false)

        scope.launch {
            val config = changeUserTypeProfilesUseCase.execute()
            config.dirty = isTokenActive(config.rememberedUser)
            val selector = this@ZipActionsComponent.selectorService.resolve(config)
            actions.send(
                UserTypeEvent.ShowModal(
                selector ?: return@launch
            ))
        }
    }

    private suspend fun isTokenActive(user: RememberedUser?): Boolean {
        // Without a definition under this name, getOrNull gives null and the check returns false;
        // the user, possibly null, is passed as a parameter.
        val isTokenActiveUseCase = provider.getKoin().getOrNull<SuspendSource<Boolean>>(
            qualifier = named("is_token_active_use_case"),
            parameters = { parametersOf(user) }
        )
        return isTokenActiveUseCase?.load() ?: false
    }


}
