/*
 * Builds the TextViews a ViewSwitcher flips between, each styled for the welcome switcher, full
 * width and anchored to the bottom.
 */
package welcome.distribution

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.view.ContextThemeWrapper
import com.rensatec.glomohybrid.welcome.R
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity

internal class TextSwitcherViewFactory(
    private val activity: WelcomeDistributionActivity
) : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        val textAppearance = R.style.Welcome_TextSwitcher

        // The style is used twice: as the context theme so themed attributes resolve, and again
        // below as the text appearance.
        return TextView(
            ContextThemeWrapper(activity, textAppearance)
        ).apply {

            // FrameLayout params suit the ViewSwitcher parent, which is a FrameLayout.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }

            setTextAppearance(textAppearance)
        }
    }

}
