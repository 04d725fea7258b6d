/*
 * Click listener that passes a view click to the presenter, then reports a ChangeUser event.
 */
package usertype

import android.view.View
import user.ProfileState

class OnClickHandler(private val owner: IxleNiaUserTypeBinder) : Function1<View, Unit> {

    override fun invoke(event: View) {
        owner.presenter.onClick()
        owner.presenter.onEvent(ProfileState.ChangeUser)
    }
}
