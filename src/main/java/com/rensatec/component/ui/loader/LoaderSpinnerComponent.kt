/*
 * Loader overlay that inflates a Lottie spinner layout and binds to a LoaderViewModel looked up by
 * context and this view's id. In init, this view is handed to two observers, one for the view
 * model's "lottie" value and one for loaderVisible. show, hide and setConfig act on the spinner
 * and its container. The two children are found by id on every access.
 */
package com.rensatec.component.ui.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.ContextHelper
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.rensatec.component.ui.loader.spinner.R
import providers.CellsViewModelProviders
import util.overrideTheme
import ui.viewmodel.LoaderViewModel
import ui.viewmodel.LoaderVisibilityObserver
import viewmodel.LottieConfigObserver

class LoaderSpinnerComponent constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(overrideTheme(R.style.GloMo, context), attrs) {

    /**
     * Declared above init so it is already assigned when init registers the visibility observer.
     */
    private val lifecycleOwner: LifecycleOwner = ContextHelper.getOwner(context)

    init {
        inflate(this.context, R.layout.view_loading, this)
        val loaderViewModel =
            CellsViewModelProviders.of(context, LoaderViewModel::class.java, id) as LoaderViewModel
        // This owner comes from the themed context, while the visibility observer uses the owner
        // from the original constructor context.
        loaderViewModel.liveData<String?>("lottie").observe(ContextHelper.getOwner(this.context),
            LottieConfigObserver(this)
        )
        loaderViewModel.loaderVisible.observe(
            lifecycleOwner, LoaderVisibilityObserver(this)
        )

    }

    /**
     * requireViewById throws if the inflated layout lacks this id.
     */
    private val spinnerLoaderView
        get() = requireViewById<LottieAnimationView>(R.id.spinner)

    private val spinnerContainer
        get() = requireViewById<FrameLayout>(R.id.content)

    public fun hide() {
        spinnerLoaderView.cancelAnimation()
        // Turning off click and focus lets touches and focus reach the views beneath the hidden
        // overlay.
        spinnerContainer.apply {
            visibility = GONE
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    public fun show() {
        spinnerLoaderView.playAnimation()
        // A clickable, focusable container consumes touches and focus while the spinner is
        // showing.
        spinnerContainer.apply {
            visibility = VISIBLE
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**
     * Loads the animation but keeps the container hidden until show is called.
     */
    public fun setConfig(lottie: String) {
        spinnerLoaderView.setAnimation(lottie)
        spinnerContainer.apply {
            visibility = GONE
        }
    }
}
