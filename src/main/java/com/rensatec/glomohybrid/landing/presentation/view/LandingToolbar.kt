/*
 * Fades the landing toolbar from transparent to a solid surface color as the page scrolls. The
 * static updateOnScroll compares the scroll position with the first child of a LinearLayout and
 * turns that into an opacity. It applies the opacity to the toolbar background, the logo alpha,
 * the icon tints and the window's status bar. One surface ColorDrawable is created once and
 * changed in place, and lastScrollAlpha skips repeat work when the opacity is unchanged.
 */
package com.rensatec.glomohybrid.landing.presentation.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding

import com.rensatec.glomohybrid.landing.R

import modal.changeuser.ButtonAccessibilityDelegate

import viewutils.resolveColorAttr

import vt.ToolbarLandingBinding

class LandingToolbar
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
  ) : Toolbar(context, attrs, defStyleAttr) {
    val binding: ToolbarLandingBinding

    private val toolbarColorLazy =
      lazy {
        val colorInt = resolveColorAttr(R.attr.color_surface_base_default, context)
        ColorDrawable(colorInt)
      }
    // One drawable per toolbar, resolved from the theme on first use; updateOnScroll changes its
    // alpha in place, so its color carries the current opacity.
    private val toolbarColor by toolbarColorLazy

    // Last opacity applied by updateOnScroll; it starts at 0 and is reset to 0 whenever the page
    // returns to its top.
    private var lastScrollAlpha = DEFAULT_VALUE.toFloat()

    init {
      LayoutInflater.from(context).inflate(R.layout.toolbar_landing, this)
      // Must follow the inflate, since bind looks up the child views that inflation just attached
      // to this toolbar.
      binding = ToolbarLandingBinding.bind(this)

      // Keeps the toolbar content below the status bar
      ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        updatePadding(top = statusBars.top)
        // Insets are returned unconsumed, so child views still receive them.
        insets
      }

      ViewCompat.setAccessibilityDelegate(binding.menuButton, ButtonAccessibilityDelegate())
    }

    fun setMenuButtonListener(listener: () -> Unit) {
      binding.menuButton.setOnClickListener { listener() }
    }

    fun applyIconTints(baseColor: ColorDrawable?) {
      val primaryButtonSecondWrapper = ContextThemeWrapper(context, R.style.Theme_BBVA_Primary)
      val primaryLinkSecondWrapper = ContextThemeWrapper(context, R.style.Theme_BBVA_Secondary)
      val primaryLinkAlternativeFirstWrapper = ContextThemeWrapper(context, R.style.Theme_BBVA_Primary_Alternative)
      val primaryLinkAlternativeSecondWrapper = ContextThemeWrapper(context, R.style.Theme_BBVA_Secondary_Alternative)

      // Luminance above 0.5 counts as a light background; null, as passed while the toolbar is
      // transparent, selects the other wrappers.
      val isWhiteBackground = baseColor != null && ColorUtils.calculateLuminance(baseColor.color) > 0.5

      val selectorColorResId = if (isWhiteBackground) R.color.catalog_selector_link_complementary else R.color.catalog_selector_link_complementary
      val secondaryBackSelectorColorResId = if (isWhiteBackground) R.color.catalog_selector_link_background else R.color.catalog_selector_link_background

      val finalButtonWrapper = if (isWhiteBackground) primaryButtonSecondWrapper else primaryLinkSecondWrapper
      val finalLinkWrapper = if (isWhiteBackground) primaryButtonSecondWrapper else primaryLinkSecondWrapper
      val finalLinkAlternativeWrapper = if (isWhiteBackground) primaryLinkAlternativeFirstWrapper else primaryLinkAlternativeSecondWrapper

      // Each resource is resolved through a theme wrapper, so theme attributes inside the
      // selectors and drawable take that wrapper's theme.
      binding.menuIcon.imageTintList = finalButtonWrapper.getColorStateList(selectorColorResId)
      binding.menuButton.setBackgroundTintList(finalLinkWrapper.getColorStateList(secondaryBackSelectorColorResId))
      binding.menuDot.background = ContextCompat.getDrawable(finalLinkAlternativeWrapper, R.drawable.ic_circle_menu_featured)
    }

    fun updateStatusBar(
      window: Window,
      backgroundColor: ColorDrawable?,
    ) {
      val windowController = WindowInsetsControllerCompat(window, window.decorView)

      // Dark status bar icons are requested only over a light color; with null, the transparent
      // resource color is used instead.
      windowController.isAppearanceLightStatusBars =
        backgroundColor != null && ColorUtils.calculateLuminance(backgroundColor.color) > 0.5
      window.statusBarColor =
        backgroundColor?.color ?: ContextCompat.getColor(
          context,
          R.color.landing_status_bar_transparent_color,
        )
    }

    companion object {
      const val DEFAULT_VALUE = 0

      @JvmStatic
      fun updateOnScroll(
        scrollView: ScrollView,
        linearLayout: LinearLayout,
        toolbar: LandingToolbar,
        window: Window,
      ) {
        val scrollY = scrollView.scrollY
        if (linearLayout.childCount == DEFAULT_VALUE) return

        val firstChildView = linearLayout.getChildAt(DEFAULT_VALUE)

        // Distance the first child has moved above the top: top 0 and scrollY 40 give 40; zero or
        // less means the page is at its start.
        val offset = -(firstChildView.top - scrollY)
        val scrolled = offset.coerceAtLeast(DEFAULT_VALUE)

        // The toolbar becomes fully opaque after scrolling a fraction of the first child's height
        val threshold = (firstChildView.height / 3f) * 0.2f
        // The threshold works out to height/15; a 300 px first child gives 20, so scrolled 10
        // yields alpha 0.5, and 20 or more clamps to 1.
        val alpha = 1f - (threshold - scrolled) / threshold

        // At the top, the toolbar resets to transparent with the full logo and the default tints.
        if (offset <= DEFAULT_VALUE) {
          toolbar.updateStatusBar(window, null)
          toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, android.R.color.transparent))
          toolbar.binding.companyLogo.alpha = 1f
          toolbar.applyIconTints(null)
          toolbar.lastScrollAlpha = DEFAULT_VALUE.toFloat()
        } else {
          val clampedProgress = alpha.coerceIn(0f, 1f)
          // Repeated scroll events with the same clamped opacity do no redraw work.
          if (toolbar.lastScrollAlpha != clampedProgress) {
            val customColor = toolbar.toolbarColor
            val customColorAlpha = (255 * clampedProgress).toInt()
            customColor.setAlpha(customColorAlpha)

            toolbar.updateStatusBar(window, customColor)
            toolbar.setBackgroundColor(customColor.color)

            // The logo fades out as the bar fades in.
            toolbar.binding.companyLogo.alpha = 1f - clampedProgress
            // The light-background tints apply only once the bar is at least half opaque.
            if (clampedProgress >= 0.5f) {
              toolbar.applyIconTints(customColor)
            } else {
              toolbar.applyIconTints(null)
            }
            toolbar.lastScrollAlpha = clampedProgress
          }
        }
      }
    }
  }
