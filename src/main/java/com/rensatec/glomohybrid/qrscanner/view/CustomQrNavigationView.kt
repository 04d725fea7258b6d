/*
 * Builds the QR screen's navigation view: a top bar with close and image buttons, and a bottom bar
 * with a main button and three titled buttons, all restyled from a string option map. The
 * constructor inflates NavigationBinding and routes each tap to showPrevious, showMainClicked or
 * listenResult. It then feeds every state value of the Koin-provided QrNavigationViewModel into
 * onResult. onResult applies optional keys, resolves images through loadDrawable, and hides the
 * toolbar button, the four bottom buttons and the message label when their key is absent.
 */
package com.rensatec.glomohybrid.qrscanner.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import databinding.NavigationBinding
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext
import util.setVisible
import app.qr.gallery.QrNavigationViewModel

class CustomQrNavigationView : GalleryView {
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, DEFAULT_INT)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = NavigationBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        with(binding) {

            closeButton.setOnClickListener { coroutineScope.showPrevious() }

            // Unlike the other buttons, this tap calls showMainClicked directly instead of
            // launching on coroutineScope.
            mainButton.setOnClickListener { showMainClicked() }

            // The left, middle, right and toolbar taps each pass their own RESULT_DATA_ constant
            // to listenResult, so each tap reports a distinct key.
            leftButton.setOnClickListener { coroutineScope.listenResult(RESULT_DATA_LEFT_ACTION_CLICK) }

            middleButton.setOnClickListener { coroutineScope.listenResult(RESULT_DATA_MIDDLE_ACTION_CLICK) }

            rightButton.setOnClickListener { coroutineScope.listenResult(RESULT_DATA_RIGHT_ACTION_CLICK) }

            toolbarButton.setOnClickListener { coroutineScope.listenResult(RESULT_DATA_FOCUS_ACTION_CLICK) }

            // Every emitted value re-applies its options to the view through onResult. activity
            // must be a LifecycleOwner, or the cast throws ClassCastException.
            viewModel?.state?.observe(activity as LifecycleOwner) {
                onResult(it)
            }

        }

        registerBackPressHandler()
    }

    private val coroutineScope = MainScope()
    private val binding: NavigationBinding
    private val navigationViewModel: QrNavigationViewModel by lazy {
        getKoin().get()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override val viewModel: QrNavigationViewModel
        get() = navigationViewModel

    /**
     * Example: {"mainButtonActionTitle": "Done", "leftBottomButtonTitle": "Flash"} shows
     * mainButton as Done and leftButton as Flash. It hides the middle, right and toolbar buttons
     * and qrMessage, and leaves the title, colours and close image unchanged.
     */
    override fun onResult(options: Map<String, String>) {
        with(binding) {
            options["title"]?.let {
                toolbarTitle.text = it
            }

            options["navBarTintColor"]?.let {
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything else, which stops the remaining keys from
                // being applied.
                toolbarTitle.setTextColor(Color.parseColor(it))
            }

            options["closeImageName"]?.let { drawableName ->
                loadDrawable(drawableName)?.let {
                    closeButton.setImageDrawable(it)
                }
            }

            options["navBarBackgroundColor"]?.let {
                toolbar.setBackgroundColor(Color.parseColor(it))
            }

            // A missing key or a name that resolves to no drawable both fall through to hiding the
            // toolbar button; a later update with a drawable shows it again.
            options["toolbarImageName"]?.let { drawableName ->
                loadDrawable(drawableName)
            }?.let {
                toolbarButton.setImageDrawable(it)
                toolbarButton.setVisible(true)
            } ?: toolbarButton.setVisible(false)

            // Each bottom control is hidden when its title key is missing; a later update with the
            // title sets the text and shows the button again.
            options["mainButtonActionTitle"]?.let {
                mainButton.text = it
                mainButton.setVisible(true)
            } ?: mainButton.setVisible(false)

            // Applied whether or not mainButton is visible, so a colour sent without a title is
            // kept for when a title arrives.
            options["mainButtonActionTitleColor"]?.let {
                mainButton.setTextColor(Color.parseColor(it))
            }

            options["bottomViewBackgroundColor"]?.let {
                bottomLinear.setBackgroundColor(Color.parseColor(it))
            }

            options["leftBottomButtonTitle"]?.let {
                leftButton.text = it
                leftButton.setVisible(true)
            } ?: leftButton.setVisible(false)

            // Setting the image only places it above the text; the button's title decides whether
            // it shows.
            options["leftBottomButtonImage"]?.let { drawableName ->
                loadDrawable(drawableName)
            }?.let {
                leftButton.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)
            }

            options["middleBottomButtonTitle"]?.let {
                middleButton.text = it
                middleButton.setVisible(true)
            } ?: middleButton.setVisible(false)

            // As with the left image, a missing key or an unresolved name leaves whatever top
            // drawable the button already has.
            options["middleBottomButtonImage"]?.let { drawableName ->
                loadDrawable(drawableName)
            }?.let {
                middleButton.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)
            }

            options["rightBottomButtonTitle"]?.let {
                rightButton.text = it
                rightButton.setVisible(true)
            } ?: rightButton.setVisible(false)

            options["rightBottomButtonImage"]?.let { drawableName ->
                loadDrawable(drawableName)
            }?.let {
                rightButton.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)
            }

            options["bottomButtonsTextColor"]?.let {
                // Only leftButton and rightButton take this colour; middleButton's text colour is
                // not set here.
                val color: Int = Color.parseColor(it)
                leftButton.setTextColor(color)
                rightButton.setTextColor(color)
            }

            options["descriptionLabelName"]?.let {
                qrMessage.text = it
            } ?: qrMessage.setVisible(false)
        }
    }

    private fun loadDrawable(drawableName: String): Drawable? {
        // getIdentifier searches this app's package for a drawable of that name and returns 0 when
        // none exists. The resId > 0 check turns that into null, which the callers treat as "no
        // image".
        val resId = with(context) { resources.getIdentifier(drawableName, "drawable", packageName) }
        return if (resId > 0) {
            return ResourcesCompat
                .getDrawable(resources, resId, context.theme)
        } else null
    }

    private companion object {
        const val DEFAULT_INT = 0
    }
}
