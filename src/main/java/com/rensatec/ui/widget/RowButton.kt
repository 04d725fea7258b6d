/*
 * Builds a vertical, horizontally centred button from a circular frame that holds an icon above a
 * text label, all inflated from a layout resource. Both constructors go through applyAttributes,
 * which inflates the children and reads the styled attributes. It then pushes each value through
 * the public setters, so XML and code configure the view by the same path.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getDrawableOrThrow
import com.rensatec.ui.R

class RowButton : LinearLayout {

    private lateinit var circularFrameLayout: FrameLayout
    internal lateinit var imageView: ImageView
    private lateinit var textView: TextView
    private var text: String = ""
    private var imageResId: Int = 0
    private lateinit var circularBackground: Drawable
    private lateinit var contentColor: ColorStateList

    /**
     * Without a caller-supplied style, the RowButton style resource is handed to applyAttributes
     * as its default style.
     */
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs, R.style.Widget_BBVA_Button_Row)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs, defStyleAttr)
    }


    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        View.inflate(context, R.layout.ui_row_button, this)
        // The non-null assertions throw if the inflated layout lacks any of these ids. These
        // lateinit views must be assigned before the setters at the end of this method run.
        circularFrameLayout = findViewById<FrameLayout>(R.id.circularFrameLayout)!!
        imageView = findViewById<ImageView>(R.id.imageView)!!
        textView = findViewById<TextView>(R.id.textView)!!

        // The incoming value is passed as the fourth argument, the default style resource, and the
        // default style attribute is left at 0.
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.RowButton,
            0,
            defStyleAttr
        )
        // Both reads throw if neither the XML nor the style supplies circularBackground or
        // contentColor, so any style used here must define both.
        circularBackground = typeArray.getDrawableOrThrow(R.styleable.RowButton_circularBackground)
        contentColor = typeArray.getColorStateListOrThrow(R.styleable.RowButton_contentColor)
        // A missing image resource falls back to 0, and a missing text falls back to an empty
        // string.
        imageResId = typeArray.getResourceId(R.styleable.RowButton_image, 0)
        text = typeArray.getString(R.styleable.RowButton_text) ?: ""
        typeArray.recycle()

        setCircularBackground(circularBackground)
        setContentColor(contentColor)
        setImage(imageResId)
        // text is a String, so this resolves to the CharSequence overload, not the string-resource
        // one.
        setText(text)
    }

    public fun setCircularBackground(drawable: Drawable) {
        circularFrameLayout.background = drawable
    }

    public fun setImage(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    public fun setText(@StringRes resId: Int) {
        textView.setText(resId)
    }

    public fun setText(text: CharSequence) {
        textView.text = text
    }

    /**
     * One ColorStateList tints both the icon and the label, so they change colour together across
     * view states.
     */
    public fun setContentColor(color: ColorStateList) {
        imageView.imageTintList = color
        textView.setTextColor(color)
    }

    /**
     * Makes accessibility services announce this layout as a Button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
