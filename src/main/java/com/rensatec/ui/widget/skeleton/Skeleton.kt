/*
 * Shows a looping shimmer over a placeholder layout using MotionLayout. init inflates the base
 * layout and, when contentLayout is set, the content layout plus a MaskOverlayView above it.
 * onAttachedToWindow loads the motion scene and moves the mask's start and exit positions to one
 * screen width off each side. startAnimation and stopAnimation turn the auto-transition loop on or
 * off, and record the request in startPending when the view is not yet attached.
 */
package com.rensatec.ui.widget.skeleton

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import b80.SkeletonLayoutBinding
import app.theme3.ColorResolver
import com.rensatec.ui.R
import f80.PreloaderColorStyle
import androidx.core.view.drawToBitmap

/**
 * Skeleton component.
 *
 * Skeletons are used to create a holding state which replicates the real content of the screen.
 */
class Skeleton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MotionLayout(context, attrs, defStyle) {

    private var contentLayoutId = 0
    /**
     * Set by startAnimation before attach, cleared by stopAnimation, and acted on in
     * onAttachedToWindow.
     */
    private var startPending = false

    private var colorStyle: PreloaderColorStyle = PreloaderColorStyle.AMBIENT

    /** Starts the shimmering animation.*/
    fun startAnimation() {
        if (isAttachedToWindow) {
            setAnimationLoop(true)
            setTransition(R.id.initial_step)
            transitionToEnd()
        } else {
            // Deferred until the view is attached.
            startPending = true
        }
    }

    /**
     * Only the auto-transition is turned off; the current progress is not reset.
     */
    fun stopAnimation() {
        if (isAttachedToWindow) {
            setAnimationLoop(false)
        } else {
            // Cancels a start requested before the view was attached.
            startPending = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scene is loaded here, so transitions and constraint sets exist only after attach;
        // that is why earlier start calls are deferred.
        loadLayoutDescription(R.xml.skeleton_scene)

        val screenWidth = context.resources.displayMetrics.widthPixels
        val startConstraint = getConstraintSet(R.id.start)
        if (startConstraint != null) {
            // On a 1080 px wide screen the mask starts at -1080 and leaves at 1080, so it sweeps
            // across the full width.
            startConstraint.getConstraint(R.id.skeleton_mask).transform.translationX = Math.negateExact(screenWidth).toFloat()
        }
        val exitConstraint = getConstraintSet(R.id.exit)
        if (exitConstraint != null) {
            exitConstraint.getConstraint(R.id.skeleton_mask).transform.translationX = screenWidth.toFloat()
        }
        setTransition(R.id.initial_step)

        if (startPending) {
            // startAnimation runs at once because the view is attached now; the flag is cleared
            // afterwards so the start does not repeat.
            startAnimation()
            startPending = false
        }
    }

    private fun setAnimationLoop(loop: Boolean) {
        val transition = getTransition(R.id.initial_step)
        // Auto-transition mode of the looping transition (4, animate to the end); 0 turns it off.
        transition?.setAutoTransition(if (loop) 4 else 0)
    }

    init {
        val binding = SkeletonLayoutBinding.inflate(LayoutInflater.from(context), this)
        val content = binding.skeletonContentLayout
        val mask = binding.skeletonMask
        val maskBg = binding.skeletonMaskBg

        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.Skeleton)
        contentLayoutId = array.getResourceId(R.styleable.Skeleton_contentLayout, contentLayoutId)
        colorStyle = PreloaderColorStyle.byIndex
            .get(array.getInt(R.styleable.Skeleton_preloaderColorStyle, DEFAULT_VALUE))
        array.recycle()

        mask.setBackgroundResource(R.drawable.skeleton_mask)
        maskBg.setBackgroundColor(ColorResolver.resolveThemeColor(R.attr.color_ui_system_skeleton, context))

        if (contentLayoutId != 0) {
            // With a null root, the layout_* attributes on the inflated root are ignored.
            val inflatedLayout = LayoutInflater.from(context).inflate(contentLayoutId, null)
            content.removeAllViews()
            content.addView(inflatedLayout)
            // Added after the content, so it draws above it.
            val maskOverlayView = MaskOverlayView(context, colorStyle).apply {
                id = R.id.placeholders_overlay
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    // Constraints to the parent.
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // If the inflated root is not a ViewGroup, this is null and the overlay shows only
                // its background.
                contentView = inflatedLayout as? ViewGroup
                invalidate()
            }
            addView(maskOverlayView)
        }
    }

    /**
     * Fills itself with the color style's color and cuts or paints the content's leaf views on top
     * of it.
     */
    class MaskOverlayView(context: Context, colorStyle: PreloaderColorStyle) :
        View(context) {

        private val maskPaint = Paint().apply {
            style = Paint.Style.FILL
            // DST_OUT erases the overlay wherever the source bitmap is opaque.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        private val overlayPaint = Paint().apply {
            style = Paint.Style.FILL
        }

        var contentView: ViewGroup? = null

        init {
            // A hardware layer keeps the DST_OUT erase inside this view's own layer instead of
            // clearing pixels drawn behind it.
            setLayerType(LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(colorStyle.resolveColor(context))
        }

        /**
         * Recurses into nested groups and adds up their offsets: a child at left 10 inside a group
         * at left 20 is drawn at x 30. Only leaf views are drawn, not the backgrounds of groups.
         */
        fun drawChildren(
            viewGroup: ViewGroup,
            canvas: Canvas,
            offsetX: Float = 0f,
            offsetY: Float = 0f
        ) {
            viewGroup.children.forEach { view ->
                if (view is ViewGroup) {
                    drawChildren(
                        view,
                        canvas,
                        view.left + offsetX,
                        view.top + offsetY
                    )
                } else {
                    // drawToBitmap throws if the view has not been laid out. A new bitmap is made
                    // for each leaf on every draw. Animated PlaceholderItems cut holes in the
                    // overlay, and every other leaf is painted on top of it.
                    canvas.drawBitmap(
                        view.drawToBitmap(),
                        view.left + offsetX,
                        view.top + offsetY,
                        if (((view as? PlaceholderItem)?.animatedLayer) == true) maskPaint else overlayPaint
                    )
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            contentView?.let { viewGroup ->
                drawChildren(viewGroup, canvas)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
