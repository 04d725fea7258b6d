/*
 * Applies window insets for one of two owners, chosen by kind: 0 casts the owner to the landing
 * activity, and any other value casts it to the landing toolbar. A kind that does not match its
 * owner fails with ClassCastException. The activity branch passes the insets on unchanged, while
 * the toolbar branch consumes them.
 */
package app.landing.collectors

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.rensatec.glomohybrid.landing.R
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.view.LandingToolbar

class LandingInsetsListener(val owner: KeyEvent.Callback, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            0 -> {
                val activity = owner as LandingActivity
                val insets = windowInsets.getInsets(7)
                // Margins are only changed when the menu already has margin layout params
                (activity.binding.slideMenuView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = insets.left
                    // The top margin is cleared rather than taking the inset.
                    topMargin = 0
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                windowInsets
            }
            else -> {
                val toolbar = owner as LandingToolbar
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val container = toolbar.binding.toolbarContainer
                container.updateLayoutParams {
                    // For example, a top system-bar inset of 63 px and a minimum height of 56 px
                    // make the container 119 px tall.
                    height = insets + toolbar.resources.getDimensionPixelSize(R.dimen.landing_toolbar_min_height)
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
