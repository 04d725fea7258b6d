/*
 * Base presenter for choosing a user type. It resolves repositories and use cases from the Koin
 * provider on every call. It keeps the chosen profile id and a pending deep link, and exposes a
 * LiveData view state, a coroutine scope on the main dispatcher and a rendezvous event channel.
 * Selecting a profile looks it up by profileId and hands it to the store use case.
 */
package usertype

import androidx.lifecycle.MutableLiveData
import app.action2.KoinServiceHolder
import org.koin.core.component.get
import app.user.GetUserTypeUseCase
import app.user.StoreUserTypeUseCase
import app.user.UserDataRepository
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import user.AccountType
import user.ProfileState
import userselection.UserSelection
import profile.ProfileRepository

abstract class CommonUserTypeDelegate(open val provider: KoinServiceHolder) :
    UserTypePresenter {

    /**
     * Read by getSelectedProfile, so set it before calling selectProfile; a null id is passed
     * straight to the repository.
     */
    var profileId: String? = null
    /** DeepLink kept until it is cleared  */
    private var deepLink: DeepLinkModel? = null
    /**Live Data for the user type selection state*/
    private val viewState = MutableLiveData<UserSelection>()
    /** Scope running on the main dispatcher  */
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    /** Actions stream  */
    val actions = Channel<UserTypeEvent>(0)

    /**
     * Does nothing by default; subclasses override it to react to named actions.
     */
    open fun onAction(action: String, params: String?) {
    }

    /** Returns an object holding the selected profile */
    fun getSelectedProfile(): AccountType {
        return getProfileRepository().getProfile(profileId)
    }

    override fun getNavigator(): GetUserTypeUseCase{
        return provider.get()
    }

    /** Returns the loader of the remembered user */
    fun getUserTypesLoader(): UserDataRepository {
        return provider.get()
    }

    /** Stores the selected profile */
    suspend fun selectProfile() {
        val profile: AccountType = getSelectedProfile()
        // Resolved fresh from the provider on each call rather than cached.
        val useCase: StoreUserTypeUseCase = provider.get()
        useCase.execute(profile)
    }

    override fun setDeepLink(deepLinkModel: DeepLinkModel?) {
        deepLink = deepLinkModel
    }

    override fun getDeepLink() = deepLink

    override fun clearDeepLink() {
        deepLink = null
    }

    override fun getViewState(): MutableLiveData<UserSelection> {
        return viewState
    }

    /**
     * Does nothing here, so showProfile has no visible effect unless a subclass overrides this.
     */
    override fun showMessage(text: String) {
        return
    }

    override fun getProfileRepository(): ProfileRepository {
        return provider.get()
    }

    override fun showProfile(profile: AccountType) {
        showMessage(getProfileRepository().getName(profile))
    }

    override fun onEvent(action: ProfileState) {
        //Do nothing
    }
}
