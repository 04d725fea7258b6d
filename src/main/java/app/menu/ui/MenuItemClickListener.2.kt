package app.menu.ui

import android.view.View
import androidx.appcompat.app.f_2
import com.dorrotro.android.client.utils.ConfirmationActivity

// The rest of the merged MenuItemClickListener (MenuItemClickListener.kt holds kind 0).
/**
 * Kind 0 expects a view holder plus its adapter; any other kind expects a ConfirmationActivity and
 * an f_2.
 */
internal class MenuItemClickListener(
    val kind: Int,
    private val owner: Any?, // view holder / ConfirmationActivity
    private val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> Unit
            else -> ConfirmationActivity.h(owner as ConfirmationActivity, extra as f_2, view)
        }
    }
}
