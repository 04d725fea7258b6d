/*
 * Passes a selected item's title to the presenter's showMessage and does nothing else.
 */
package usertype

import userselection.ProfileSelectedItem

internal class ShowMessageHandler(private val owner: IxleNiaUserTypeBinder) :
    Function1<ProfileSelectedItem, Unit> {
    override fun invoke(event: ProfileSelectedItem) {
        owner.presenter.showMessage(event.title)
    }
}
