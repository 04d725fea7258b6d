/*
 * Shows a hint over a tappable text field that opens a dialog list of choices. Picking a row
 * stores its index, shows its text, calls the registered listener and animates the hint. The first
 * measure pass fixes the hint and field offsets and sets their starting position. A touch delegate
 * set after layout routes touches on the inner container to the field. selectedIndex drives both
 * the animation and which dialog row is highlighted.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensatec.ui.R
import viewutils.dpToPx
import viewutils.resolveColorAttr

class BbvaSpinnerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr, 0) {
    private val container: ConstraintLayout
    private val hintView: BbvaTextView
    private val spinnerView: BbvaTextView
    private val items = emptyList<String>()
    /**
     * -1 means nothing has been picked yet, so the hint rests in place at full size.
     */
    private var selectedIndex: Int = -1
    /**
     * Float.MIN_VALUE marks an offset not yet computed; onMeasure replaces it once.
     */
    private var hintOffset: Float = Float.MIN_VALUE
    private var spinnerOffset: Float = Float.MIN_VALUE
    private var itemClickListener: ((Int) -> Unit) = {}

    init {
        View.inflate(context, R.layout.ui_bbva_spinner_layout, this)

        container = findViewById<ConstraintLayout>(R.id.constraintLayout)!!
        hintView = findViewById<BbvaTextView>(R.id.hintTextView)!!
        spinnerView = findViewById<BbvaTextView>(R.id.spinnerView)!!

        attrs?.let { context.obtainStyledAttributes(it, R.styleable.BbvaSpinnerLayout).apply {
            hintView.text = getText(R.styleable.BbvaSpinnerLayout_spinnerHint)
            recycle()
        }}

        // Lets touches anywhere on the container reach the spinner view once it is laid out
        val expandContext = { view: View ->
            val parentRect = Rect()
            container.getHitRect(parentRect)
            container.touchDelegate = TouchDelegate(parentRect, spinnerView)
        }
        // If layout has already happened the hit rect is valid now; otherwise the delegate waits
        // for the first layout pass.
        if (this.isLaidOut && !this.isLayoutRequested) {
            expandContext(this)
        } else {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means the delegate is set only once, not on
                    // every later layout.
                    view.removeOnLayoutChangeListener(this)
                    expandContext(view)
                }
            })
        }

        spinnerView.setOnClickListener {
            AlertDialog.Builder(context)
                .setAdapter(ItemAdapter(selectedIndex, context, items)) { _, which ->
                    selectedIndex = which
                    spinnerView.text = items[which]
                    itemClickListener.invoke(which)
                    animateHint()
                }
                .show()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses half the hint's measured height, so a 40px hint moves up 20px when a choice is
        // shown.
        if (hintOffset == Float.MIN_VALUE) {
            hintOffset = hintView.measuredHeight / 2f
            // Pivot at the left edge makes the 0.75 scale shrink the hint toward its start rather
            // than its centre.
            hintView.pivotX = 0f
        }
        if (spinnerOffset == Float.MIN_VALUE) {
            spinnerOffset = dpToPx(4f, context)
            // Called once the offsets exist, so the starting position matches selectedIndex.
            animateHint()
        }
    }

    private fun animateHint() {
        // With a choice, the hint moves up by hintOffset and shrinks to 75%, and the field moves
        // down 4dp; without one, all return to rest over 200ms.
        val animateValue = if (selectedIndex != -1) -hintOffset else 0f
        val scale = if (selectedIndex != -1) 0.75F else 1F
        hintView.apply {
            animate().setDuration(200).translationY(animateValue).scaleX(scale).scaleY(scale)
        }
        spinnerView.animate().setDuration(200).translationY(if (selectedIndex != -1) spinnerOffset else 0f)
    }

    /**
     * selectedPosition is fixed when the dialog is built, so the highlight shows the choice at the
     * moment it opened.
     */
    internal class ItemAdapter(
        private val selectedPosition: Int,
        context: Context,
        items: List<String>
    ): ArrayAdapter<String>(context, R.layout.ui_bbva_spinner_item, R.id.spinnerItemText, items) {

        /**
         * The item layout's root must be a CardView or this cast throws.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup) = (super.getView(position, view, parent) as CardView).let { cardView ->
            val textView = cardView.findViewById<TextView>(R.id.spinnerItemText)!!
            val context = ContextThemeWrapper(context, R.style.Theme_BBVA_Primary)
            textView.text = getItem(position)
            // The card is disabled, so its colour state lists resolve their disabled state.
            cardView.isEnabled = false
            if (selectedPosition != position) {
                cardView.setCardBackgroundColor(context.resources.getColorStateList(R.color.ui_bg_select_item, context.theme))
                textView.setTextColor(context.resources.getColorStateList(R.color.ui_text_select_item, context.theme))
            } else {
                // The selected row takes theme colours resolved against the wrapped primary theme.
                cardView.setCardBackgroundColor(resolveColorAttr(R.attr.color_bg_selection_default, context))
                textView.setTextColor(resolveColorAttr(R.attr.color_text_primary_selected, context))
            }

            cardView
        }
    }

    fun setHint(hint: String) {
        hintView.text = hint
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)) {
        // Replaces any earlier listener; the default does nothing.
        itemClickListener = listener
    }


}
