/*
 * Renders one Page into the WelcomeBodyBinding views and drives its Lottie animation. bind must
 * run first, because resetAnimation and playAnimation read the lateinit page and throw before it
 * is set; both do nothing when the page has no lottie file. A full-screen page moves the guideline
 * to 100% and skips the headline and body text.
 */
package com.rensatec.component.ui.welcome.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import app.welcome.binding.WelcomeBodyBinding
import kotlin.math.abs
import app.ui.binding2.StyleApplier

/**
 * [WelcomePageLayout] is used to show an individual page
 */
public class WelcomePageLayout : ConstraintLayout {
    public lateinit var page: Page
    internal var pageIndex: Int = 0

    /**
     * Binds lazily to this view's own children, so the inflated content must already exist on
     * first access.
     */
    private val binding: WelcomeBodyBinding by lazy {
        WelcomeBodyBinding.bind(this)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle)

    public fun resetAnimation() {
        if (page.lottieFile != null) {
            with (binding.animation) {
                cancelAnimation()
                progress = 0f
            }
        }
    }

    public fun playAnimation() {
        if (page.lottieFile != null) {
            with (binding.animation) {
                // A running animation is left alone; otherwise playback restarts from frame zero,
                // and abs(speed) makes it run forward even if the speed was negative.
                if (!isAnimating) {
                    progress = 0f
                    speed = abs(speed)
                    playAnimation()
                }
            }
        }
    }

    public fun bind(page: Page, pageIndex: Int) {
        this.page = page
        this.pageIndex = pageIndex

        val localImage = page.image
        val accessibility = page.accessibility

        // Views are made visible here but never hidden, so a layout rebound to a page without an
        // image or lottie file keeps its earlier visibility and content.
        if (localImage != null) {
            with (binding.image) {
                PropertiesHelper.setImageProperty(this, localImage)
                visibility = View.VISIBLE
                contentDescription = accessibility?.let {
                    PropertiesHelper.resolveString(context, it)
                }
            }
        }

        if (page.lottieFile != null) {
            with (binding.animation) {
                setAnimation(page.lottieFile)
                contentDescription = accessibility?.let {
                    PropertiesHelper.resolveString(context, it)
                }
                visibility = View.VISIBLE
                progress = 0f

                if (page.lottieConfig != null) {
                    // The repeat count changes only when loopCount is present; otherwise the view
                    // keeps its current count.
                    if (page.lottieConfig?.loopCount != null) {
                        repeatCount = page.lottieConfig?.loopCount?.toInt() ?: 0
                    }
                }
            }
        }

        if (page.fullScreen) {
            binding.guideline.setGuidelinePercent(1f)
        } else {
            with (binding.headline) {
                StyleApplier.applyTextProperties(this@WelcomePageLayout.context, this, page.title)
            }

            with (binding.body) {
                StyleApplier.applyTextProperties(this@WelcomePageLayout.context, this, page.description)
            }
        }
    }
}
