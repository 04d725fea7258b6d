/*
 * For a selected item, looks up the profile by the item's title, reports it as ProfileSelected,
 * then shows the title as a message.
 */
package usertype

import user.ProfileState
import userselection.ProfileSelectedItem

internal class OnProfileSelectedHandler(private val owner: IxleNiaUserTypeBinder) :
    Function1<ProfileSelectedItem, Unit> {

    override fun invoke(item: ProfileSelectedItem) {
        owner.presenter.getProfileRepository()
            .getProfile(item.title).let {
                owner.presenter.onEvent(ProfileState.ProfileSelected(it))
            }
        owner.presenter.showMessage(item.title)
    }
}
