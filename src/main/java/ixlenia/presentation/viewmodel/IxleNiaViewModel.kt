/*
 * Builds a view model that forwards its user-type, profile and deep-link calls to one
 * CountryUserTypeDelegate, while it handles menu selections itself. On construction it configures
 * that delegate with no init callback. It then launches a coroutine that passes itself, as
 * presenter and as view model, to the pending deep-link dispatcher, which routes links once the
 * web view is ready.
 */
package ixlenia.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action2.KoinServiceHolder
import app.deeplink2.CountryUserTypeDelegate
import app.menu3.MenuClickAction
import app.menu4.MenuDelegate
import app.menu4.MenuItemListener
import app.user.GetUserTypeUseCase
import profile.ProfileRepository
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import component.status.StatusReporter
import kotlinx.coroutines.launch
import user.AccountType
import user.ProfileState
import userselection.UserSelection
import usertype.UserTypePresenter

class IxleNiaViewModel(
    provider: KoinServiceHolder,
    menuDelegate: MenuDelegate,
    private val statusReporter: StatusReporter?,
) : IxleNiaGlobalViewModel(provider, menuDelegate),
    MenuItemListener,
    UserTypePresenter {

    /**
     * Holds the state behind the overrides below, so a link stored with setDeepLink is the one
     * getDeepLink returns.
     */
    internal val dispatcher: CountryUserTypeDelegate = CountryUserTypeDelegate(provider)

    override fun getViewState(): MutableLiveData<UserSelection> = dispatcher.getViewState()

    override fun getProfileRepository(): ProfileRepository = dispatcher.getProfileRepository()

    override fun getNavigator(): GetUserTypeUseCase = dispatcher.getNavigator()

    override fun onEvent(action: ProfileState) {
        dispatcher.onEvent(action)
    }

    override fun onClick() {
        dispatcher.onClick()
    }

    override fun showProfile(profile: AccountType) {
        dispatcher.showProfile(profile)
    }

    override fun setDeepLink(deepLink: DeepLinkModel?) {
        dispatcher.setDeepLink(deepLink)
    }

    override fun getDeepLink(): DeepLinkModel? = dispatcher.getDeepLink()

    override fun clearDeepLink() {
        dispatcher.clearDeepLink()
    }

    override fun showMessage(text: String) {
        dispatcher.showMessage(text)
    }

    override fun onItemSelected(item: MenuClickAction) {
        // Only the item with id 1 reports status; any other id, or a null reporter, does nothing.
        if (item.id == 1) {
            statusReporter?.reportStatus()
        }
    }

    fun setInitCallback(callback: (suspend () -> Unit)?) {
        dispatcher.configureUserType(callback)
    }

    /**
     * Runs after dispatcher is initialised, because Kotlin runs property initialisers and init
     * blocks in source order.
     */
    init {
        setInitCallback(callback = null)
        viewModelScope.launch {
            // A null dispatcher attaches no listener; the collecting call lives in viewModelScope
            // and stops when that scope is cancelled.
            pendingDeeplinkDispatcher.value.also { dispatcher ->
                dispatcher?.setOnPendingIntentSenderListener(this@IxleNiaViewModel, this@IxleNiaViewModel)
            }
        }
    }
}
