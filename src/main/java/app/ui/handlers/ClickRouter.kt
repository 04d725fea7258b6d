package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.view.View
import com.rensatec.component.ui.message.card.MessageCardView
import com.rensatec.glomohybrid.webapp.WebAppActivity
import errorscreen.ErrorInfoDialogFragment

// Shared click listener; [kind] selects the handled view. The kinds whose views stand on classes
// held nowhere (0, 2, 5, 6, 8 to 11 and the FIDO fallback) are in ClickRouter.2.kt, on the excluded list.
class ClickRouter(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every owner cast must match its kind; a mismatch throws ClassCastException at click
        // time.
        when (kind) {
            1 -> MessageCardView.onCloseClick(owner as MessageCardView)
            3 -> (owner as ErrorInfoDialogFragment).onPositiveClicked()
            // A Context that is not an Activity is ignored, so the click does nothing.
            4 -> ((owner as Context) as? Activity)?.finish()
            7 -> (owner as WebAppActivity).finish()
            else -> throw IllegalArgumentException("No kind $kind in this part of ClickRouter")
        }
    }
}
