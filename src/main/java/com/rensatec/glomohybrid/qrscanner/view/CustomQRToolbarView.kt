/*
 * Builds a toolbar for the QR gallery that turns taps into gallery intents and restyles itself
 * from a string option map. The constructor inflates ToolbarBinding. It wires the close,
 * back-arrow and gallery-title buttons to coroutines on a main-thread scope that send Dismiss or
 * Open to the Koin-provided QrToolbarViewModel. It also observes that view model's state and
 * passes each value to a new GalleryCloseHandler. onResult applies optional keys for title,
 * colours, images and labels, using loadDrawable to resolve images by resource name. Absent keys
 * leave the title, colours and close image as they were, but the arrow, the gallery button and
 * both labels are reset on every call.
 */
package com.rensatec.glomohybrid.qrscanner.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import databinding.ToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import extensions.visible as setVisible
import app.qr.gallery.GalleryIntent
import app.qr.gallery.QrToolbarViewModel
import app.qrscanner.gallery.GalleryCloseHandler

class CustomQRToolbarView : GalleryView {
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, DEFAULT_INT)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {

        binding = ToolbarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        with(binding) {

            finishSuppportButton.setOnClickListener { coroutineScope.finishSuppport() }

            arrowButton.setOnClickListener { coroutineScope.showPrevious() }

            galleryTitleButton.setOnClickListener { coroutineScope.showGalleryCamera() }

            // Reading viewModel here forces the lazy Koin lookup during construction. activity
            // must be a LifecycleOwner, or the cast throws ClassCastException.
            viewModel.state.observe(activity as LifecycleOwner) {
                GalleryCloseHandler(this@CustomQRToolbarView).invoke(it)
            }

        }

        registerBackPressHandler()
    }

    /**
     * Property initializers run before the secondary constructor's body, so this MainScope already
     * exists when the click listeners are set.
     */
    private val coroutineScope = MainScope()
    private val binding: ToolbarBinding
    private val toolbarViewModel: QrToolbarViewModel by lazy {
        getKoin().get()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override val viewModel: QrToolbarViewModel get() = toolbarViewModel

    /** The close button's tap (ClickHandler's kind 7 in compiled form): the gallery is dismissed. */
    private fun CoroutineScope.finishSuppport() = launch { viewModel.dispatchIntent(GalleryIntent.Dismiss) }

    /** The back arrow's tap: the gallery is dismissed, as by the back key (GalleryBackCallback). */
    private fun CoroutineScope.showPrevious() = launch { viewModel.dispatchIntent(GalleryIntent.Dismiss) }

    /** The gallery button's tap (ViewClickListener's kind 8 in compiled form): the gallery opens. */
    private fun CoroutineScope.showGalleryCamera() = launch { viewModel.dispatchIntent(GalleryIntent.Open) }

    /**
     * Example: {"title": "Scan", "galleryTitle": "Photos"} sets the title and shows the gallery
     * button labelled Photos. The arrow is hidden because no arrowBackImageName is given, and both
     * description labels are hidden. Colours and the close image stay as they were.
     */
    override fun onResult(options: Map<String, String>) {
        with(binding) {
            options["title"]?.let {
                toolbarTitle.text = it
            }

            options["navBarBackgroundColor"]?.let {
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything else, which stops the remaining keys from
                // being applied.
                toolbar.setBackgroundColor(Color.parseColor(it))
            }

            options["navBarTintColor"]?.let {
                toolbarTitle.setTextColor(Color.parseColor(it))
            }

            options["closeImageName"]?.let { drawableName ->
                loadDrawable(drawableName)?.let {
                    finishSuppportButton.setImageDrawable(it)
                }
            }

            // Hidden first, so a missing key or a name that resolves to no drawable leaves the
            // arrow gone.
            arrowButton.isGone = true
            options["arrowBackImageName"]?.let { drawableName ->
                loadDrawable(drawableName)?.let {
                    arrowButton.setImageDrawable(it)
                    arrowButton.isGone = false
                }
            }

            // An empty close image name hides the close button
            options["closeImageName"]?.let { drawableName ->
                if (drawableName.isNotEmpty()) {
                    finishSuppportButton.isGone = false
                    loadDrawable(drawableName)?.let {
                        finishSuppportButton.setImageDrawable(it)
                    }
                } else {
                    // Once hidden, a later non-empty name makes the button visible again.
                    finishSuppportButton.isGone = true
                }
            }

            galleryTitleButton.isGone = true
            options["galleryTitle"]?.let { value ->
                galleryTitleButton.text = value
                galleryTitleButton.isGone = false
            }

            // A missing key hides the label, and a later update that has the key sets the text
            // and shows it again.
            options["descriptionLabelNameLinking"]?.let {
                qrMessageLinking.text = it
                qrMessageLinking.setVisible(true)
            } ?: qrMessageLinking.setVisible(false)

            options["descriptionLabelName"]?.let {
                qrMessage.text = it
                qrMessage.setVisible(true)
            } ?: qrMessage.setVisible(false)


        }
    }

    private fun loadDrawable(drawableName: String): Drawable? {
        // getIdentifier searches this app's package for a drawable of that name and returns 0 when
        // none exists. The resId > 0 check turns that into null, leaving the caller's button image
        // unchanged.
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
