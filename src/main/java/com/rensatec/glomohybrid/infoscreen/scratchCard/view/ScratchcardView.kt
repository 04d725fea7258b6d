/*
 * Hosts the scratch card modal. setup stores the view model, shows the view, wires the buttons to
 * view model events and registers a layout listener that receives a new cover view. Touches erase
 * circles through scratchCanvas and redisplay scratchBitmap in coverImage, counting each step on
 * the view model. Once the count passes 300, revealResult hides the cover and swaps which button
 * is enabled. The listener is removed when the view leaves the window.
 */
package com.rensatec.glomohybrid.infoscreen.scratchCard.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.rensatec.glomohybrid.infoscreen.R

import databinding.ScratchcardBinding

import model.ScratchcardEvent

import scratchcard.ScratchcardLayoutListener
import scratchcard.ScratchcardViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ScratchcardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    //region - Initialization
    private val binding: ScratchcardBinding = ScratchcardBinding.inflate(
        LayoutInflater.from(context), this
    )
    //endregion

    //region - Variables
    private val scope = MainScope()
    /**
     * Set only in setup, so a touch or a button click before setup throws because the lateinit
     * property is still uninitialized.
     */
    private lateinit var viewModel: ScratchcardViewModel
    private var layoutListener: ScratchcardLayoutListener? = null
    var configured: Boolean = false
    private var touchX = DEFAULT_VALUE.toFloat()
    private var touchY = DEFAULT_VALUE.toFloat()
    /**
     * Both are filled from outside this class. While either is null, touches still count toward
     * the reveal but erase nothing.
     */
    var scratchBitmap: Bitmap? = null
    var scratchCanvas: Canvas? = null
    /**
     * CLEAR mode turns every pixel the circle covers fully transparent, so scratched areas show
     * the layer beneath.
     */
    private val scratchPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    //endregion

    //region - Setup
    private fun setupViews(scratchcardConfiguration: ScratchcardConfiguration?) {
        binding.run {
            titleModalLabel.text = scratchcardConfiguration?.titleModal
            closeImage.setOnClickListener {
                viewModel.sendEvent(ScratchcardEvent.Action.CLOSE)
            }
            coverImage.contentDescription =
                scratchcardConfiguration?.titleScreen
            textButton.text = scratchcardConfiguration?.textButton
            textButton.setOnClickListener {
                viewModel.sendEvent(ScratchcardEvent.Action.TEXT_BUTTON)
            }

            titleButton.text = scratchcardConfiguration?.titleButton
            titleButton.setOnClickListener {
                viewModel.sendEvent(ScratchcardEvent.Action.TITLE_BUTTON)
            }
        }
    }

    /**
     * The cover view built here is not added to any parent. It is handed, together with this view
     * and the configuration, to the layout listener.
     */
    private fun setupScratchcard(scratchcardConfiguration: ScratchcardConfiguration) {
        ScratchcardCoverView(context).apply {
            setupViews(scratchcardConfiguration)
            if (!configured) {
                layoutListener = ScratchcardLayoutListener(
                    this@ScratchcardView,
                    this,
                    scratchcardConfiguration
                )
                this@ScratchcardView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }
    //endregion

    //region - Public action
    fun setup(viewModel: ScratchcardViewModel) {
        this.viewModel = viewModel
        visibility = View.VISIBLE
        setupViews(viewModel.configuration)
        setupScratchcard(viewModel.configuration)
    }
    //endregion

    //region - Private actions
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    //endregion

    //region - Life Cycle
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        layoutListener?.let {
            // Removing a listener from an observer that is no longer alive throws, so the
            // reference is kept when the observer has died.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(it)
                layoutListener = null
            }
        }
    }
    //endregion

    //region - Handling events
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x
        touchY = event.y
        // Only down and move actions scratch, and only before the reveal. Each such event adds one
        // to touchCount, so the 301st event reveals the result.
        if (!viewModel.isRevealed && (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN)) {
            // Erases a circle of radius 80 offset from the finger, so a touch at (300, 500) clears
            // the area around (280, 300).
            scratchCanvas?.drawCircle(touchX - 20, touchY - 200, 80f, scratchPaint)
            binding.coverImage.setImageBitmap(scratchBitmap)
            viewModel.touchCount++
            if (viewModel.touchCount > 300) revealResult()
        }
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true
    }
    //endregion

    //region - Actions
    fun revealResult() {
        // Setting isRevealed first stops onTouchEvent from scratching again after this point.
        viewModel.isRevealed = true
        viewModel.sendEvent(ScratchcardEvent.Action.REVEAL)
        binding.coverImage.setImageBitmap(null)
        binding.textButton.isEnabled = false
        binding.textButton.alpha = 0.4F
        binding.run {
            titleButton.isEnabled = true
            titleButton.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.scratchcard_text_button_color_active
                )
            )
            // Auto lets accessibility services decide whether to reach the background layer now
            // that it is uncovered.
            backgroundView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }
    //endregion

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
