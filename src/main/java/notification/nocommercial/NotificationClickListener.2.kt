package notification.nocommercial

import android.view.View
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView
import com.dorrotro.android.client.utils.TryFidoActivity
import app.navigation3.NavGroupItem

/** The rest of the merged click listener: the kinds that NotificationClickListener.kt does not hold. */
class NotificationClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 1 hands the navigation item and its header view to the header's click handler.
            1 -> HeaderMenuItemView.onItemClick(first as NavGroupItem, second as HeaderMenuItemView)
            // Kind 2 (the document selector's country dropdown) stands in NotificationClickListener.kt.
            else -> TryFidoActivity.g(first as TryFidoActivity, second as androidx.appcompat.app.f_2, view)
        }
    }
}
