package usertype

import androidx.lifecycle.MutableLiveData
import app.user.GetUserTypeUseCase
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import user.AccountType
import user.ProfileState
import userselection.UserSelection
import profile.ProfileRepository

interface UserTypePresenter {
    /** Returns presentation view state of class */
    fun getViewState(): MutableLiveData<UserSelection>

    fun getProfileRepository(): ProfileRepository

    /**
     * Called by OnClickHandler before the ChangeUserState event.
     */
    fun onClick()

    /** It returns the stored deeplink  */
    fun getDeepLink(): DeepLinkModel?

    /**
     * Stores a deeplink to be launched later
     * @param deepLink the deeplink to store
     */
    fun setDeepLink(deepLink: DeepLinkModel?)

    /**Clears the stored deeplink */
    fun clearDeepLink()

    /** Shows the given text */
    fun showMessage(text: String)

    /**Shows the name of the given profile */
    fun showProfile(profile: AccountType)

    /** Handles a profile action */
    fun onEvent(action: ProfileState)

    /**Returns the user type use case*/
    fun getNavigator(): GetUserTypeUseCase

}
