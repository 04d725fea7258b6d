package landing.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.theme3.ColorResolver
import app.theme3.dp
import com.rensatec.component.ui.landing.access.LandingAccessView
import com.rensatec.component.ui.message.card.MessageCardView
import com.rensatec.component.ui.message.link.MessageLinkView
import com.rensatec.component.ui.shortcuts.ShortcutsSimpleView
import com.rensatec.glomohybrid.landing.R
import databinding.LandingHeaderBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Custom [LinearLayout] acting as a wrapper and view holder for the landing page header.
 *
 * It encapsulates and inflates the `view_holder_landing_header.xml` layout, providing direct
 * access to its child views via the [binding] property. Additionally, it manages header-specific
 * UI utilities such as dynamically resolving the status bar dimensions and handling full-screen
 * layout expansions (e.g., applying [applyFullScreenLayout]).
 *
 * @constructor Extracts the inflated view children and associates them with the [binding] object.
 */
internal class LandingHeaderHolder @JvmOverloads constructor(context: Context, override val coroutineContext: CoroutineContext) : LinearLayout(context, null, 0), CoroutineScope {
    private var digitalActivationJob: Job? = null
    private var shortcutsJob: Job? = null
    private var blockerMessageJob: Job? = null
    private var accessJob: Job? = null

    val binding: LandingHeaderBinding
    private var screenHeight = INITIAL_VALUE
    private val backgroundAlpha = 0.9 // 0.0 (transparent) → 1.0 (opaque)

    /**
     * Inflating with attachToRoot false returns the layout's own root, which is cast to
     * ConstraintLayout. addView then makes it this holder's only child.
     */
    init {
        val inflatedView =
            LayoutInflater.from(context).inflate(R.layout.view_holder_landing_header, this, false)

        addView(inflatedView)

        // Initialize the binding class manually using the inflated view
        binding = LandingHeaderBinding(
            inflatedView as ConstraintLayout, // root view
            inflatedView.requireChild<LandingAccessView>(R.id.access),
            inflatedView.requireChild<MessageCardView>(R.id.blocker_message),
            inflatedView.requireChild<View>(R.id.blur),
            inflatedView.requireChild<MessageLinkView>(R.id.digital_activation),
            inflatedView, // header layout, the root itself
            inflatedView.requireChild<LinearLayoutCompat>(R.id.linearLayoutCompat),
            inflatedView.requireChild<ShortcutsSimpleView>(R.id.shortcuts),
        )
    }

    /**
     * Fails at construction, naming the resource of any id the layout lacks, instead of leaving a
     * null child to fail later.
     */
    private fun <T : View> View.requireChild(@IdRes id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize would
     * then throw. Both values are read once, when the holder is built.
     */
    val statusBarHeightId: Int =
        this.resources.getIdentifier("status_bar_height", "dimen", "android")

    val statusBarHeight = this.resources.getDimensionPixelSize(statusBarHeightId)

    /**
     * Sets the height of the header layout to the display height,
     * clearing its top margin and giving it a 16dp bottom margin.
     */
    fun applyFullScreenLayout() {
        // Full display height
        screenHeight = context.resources.displayMetrics.heightPixels
        // Reset the top margin and keep a 16dp bottom margin
        (binding.headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        (binding.headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 16.dp(context)
        // The layout params are changed in place, so requestLayout is needed for the new height
        // and margins to take effect. Margins are skipped when the params carry none.
        binding.headerLayout.layoutParams.height = screenHeight
        binding.headerLayout.requestLayout()
    }

    /**
     * Fills the blur view's background with the theme's base surface color,
     * made translucent when [fraction] is below 1.0.
     *
     * @param context Context used to resolve the theme color.
     * @param fraction Opacity fraction between 0.0 (fully transparent) and 1.0 (fully opaque).
     */
    fun setBackgroundAlpha(context: Context?, fraction: Double) {
        val wrapper = ContextThemeWrapper(context, R.style.Theme_BBVA_Primary_Alternative)
        // The blur background must be a GradientDrawable, or the cast at the end throws.
        val drawable = binding.blur.background

        val originalColor = ColorResolver.resolveThemeColor(
            R.attr.color_surface_base_default, wrapper
        )

        // For example, fraction 0.9 gives alpha (0.9 * 255).toInt() = 229. At 1.0 or more, the
        // theme color is kept with its own alpha.
        val newColor = if (fraction < 1.0) {
            // Apply opacity factor to RGB
            val alpha = (fraction * 255).toInt()
            Color.argb(
                alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor)
            )
        } else {
            originalColor
        }

        (drawable as GradientDrawable).setColor(newColor)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
