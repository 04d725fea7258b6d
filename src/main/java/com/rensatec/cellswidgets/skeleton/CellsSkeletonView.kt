/*
 * Shows a template layout under a slanted placeholder mask and runs a MotionLayout scene over
 * them. The constructor inflates the skeleton layout and finds the content frame and the mask. It
 * then reads the template, offset, color and duration attributes and swaps the template into the
 * frame. Each attach loads the scene, copies the color and offset onto the mask, and shifts the
 * mask left in both constraint sets. When animateOnAttach is set, it also configures the looping
 * transition and starts it once.
 */
package com.rensatec.cellswidgets.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import binding.CellsSkeletonViews
import com.rensatec.cellswidgets.R
import views.CustomerParserB

class CellsSkeletonView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private val skeletonBinding: CellsSkeletonViews

    /**
     * 0 means no template was given, and the frame keeps whatever the skeleton layout placed in
     * it.
     */
    @LayoutRes
    private val layoutResId: Int

    @ColorInt
    private val highlightColor: Int

    private val sharpOffsetStart: Float

    /**
     * Set from an attribute in init, default 800 ms, and used as the finish transition's duration.
     */
    var fadeTransitionDuration: Int = 800

    /**
     * Set from an attribute in init, default 800 ms, and passed to setTransitionDuration when the
     * animation starts.
     */
    var moveTransitionDuration: Int = 800

    /**
     * Read only in onAttachedToWindow and cleared there after use.
     */
    var animateOnAttach: Boolean = false

    init {
        inflate(context, R.layout.content_skeleton, this)

        skeletonBinding =
                CellsSkeletonViews(CustomerParserB.findChildViewById(this, R.id.skeleton_content_layout) as? FrameLayout
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    resources.getResourceName(
                                            R.id.skeleton_content_layout
                                    )
                                }"
                        ), CustomerParserB.findChildViewById(this, R.id.skeleton_mask)
                    as? CellsSkeletonPlaceHolderView
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    resources.getResourceName(
                                            R.id.skeleton_mask
                                    )
                                }"
                        ))

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CellsSkeletonView)
        layoutResId = attributes.getResourceId(R.styleable.CellsSkeletonView_cellsSkeletonView_layout, 0)
        sharpOffsetStart =
                attributes.getDimension(R.styleable.CellsSkeletonView_cellsSkeletonView_sharpOffsetStart, 0F)
        highlightColor = attributes.getColor(
                R.styleable.CellsSkeletonView_cellsSkeletonView_highlightColor,
                ContextCompat.getColor(context, R.color.BBVA_WHITE_t30)
        )
        fadeTransitionDuration = attributes.getInt(
                R.styleable.CellsSkeletonView_cellsSkeletonView_fadeTransitionDuration,
                800
        )
        moveTransitionDuration = attributes.getInt(
                R.styleable.CellsSkeletonView_cellsSkeletonView_moveTransitionDuration,
                800
        )
        attributes.recycle()

        if (layoutResId != 0) {
            // A null root means the template's own root layout attributes are not applied, so it
            // takes the frame's default layout params when added.
            val template = LayoutInflater.from(context).inflate(layoutResId, null)

            val container = skeletonBinding.skeletonContentLayout

            with(container) {
                // Clears the frame first, so the template is its only child.
                removeAllViews()
                addView(template)
            }
        }
    }

    /**
     * Each getTransition result may be null, and then that transition is left unchanged; otherwise
     * n becomes 4 when active and 0 when not.
     */
    private fun setAnimationLoop(active: Boolean) {
        with(getTransition(R.id.step_one_transition)) {
            this?.n = if (active) 4 else 0
        }
        with(getTransition(R.id.finish_transition)) {
            if (this != null) {
                this.duration = fadeTransitionDuration
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scene is loaded on every attach, and the constraint sets edited below only exist
        // after this call.
        loadLayoutDescription(R.xml.scene_skeleton)
        setTransition(R.id.step_one_transition)

        // Applying these through the mask's setters triggers a redraw; its sharpOffsetEnd keeps
        // the value from its own attributes.
        with(skeletonBinding.placeholderView) {
            color = highlightColor
            sharpOffsetStart = this@CellsSkeletonView.sharpOffsetStart
        }

        // Shift the mask left by the sharp offset in both constraint sets
        getConstraintSet(R.id.step_one)?.getConstraint(R.id.skeleton_mask)?.e?.L = -sharpOffsetStart.toInt()
        getConstraintSet(R.id.finish)?.getConstraint(R.id.skeleton_mask)?.e?.L = -sharpOffsetStart.toInt()

        if (animateOnAttach) {
            if (isAttachedToWindow) {
                // The loop and the durations are set before the transition is started.
                setAnimationLoop(true)
                setTransition(R.id.step_one_transition)
                setTransitionDuration(moveTransitionDuration)
                C()
            } else {
                animateOnAttach = true
            }
            // Cleared after one use, so a later reattach animates only if the caller sets the flag
            // again.
            animateOnAttach = false
        }
    }

}
