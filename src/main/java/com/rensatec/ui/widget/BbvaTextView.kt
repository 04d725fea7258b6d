/*
 * Text view that can show three bullets instead of its text while keeping the real text, and can
 * lay text out as spaced paragraphs. Each constructor calls initAttributes, which reads the two
 * masking flags and an optional paragraph mode from XML. Paragraph mode doubles each newline,
 * moves the source's character spans to match, and shrinks each added line.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rensatec.ui.R
import app.ui.typeface.CustomTypefaceAttrs

class BbvaTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(this, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(this, context, attrs, defStyleAttr)
    }

    /**
     * Holds the last non-null text given to setText, whatever is currently displayed.
     */
    private lateinit var deobfuscatedText: CharSequence
    var obfuscable = false
    private var obfuscated = false

    fun setObfuscated(obfuscated: Boolean) {
        this.obfuscated = obfuscated
        // Re-applying the stored text makes the display switch at once between bullets and the
        // real text.
        setText(deobfuscatedText)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        if (text != null) {
            // A null text leaves the stored text unchanged.
            deobfuscatedText = text
        }
        if (obfuscable && obfuscated) {
            super.setText("•••", type)
        } else {
            super.setText(text, type)
        }
    }

    companion object {
        fun initAttributes(view: BbvaTextView, context: Context, attrs: AttributeSet, defStyle: Int = 0) {
            val typefaceAttrs = context.theme.obtainStyledAttributes(attrs,
                                                        CustomTypefaceAttrs.customTypefaceAttrs,
                                                        defStyle, 0)
            val isParagraph = typefaceAttrs.getBoolean(R.styleable.CustomTextView_paragraph, false)

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BbvaTextView)
            view.obfuscable = typedArray.getBoolean(R.styleable.BbvaTextView_isObfuscable, false)
            view.obfuscated = typedArray.getBoolean(R.styleable.BbvaTextView_isObfuscated, false)
            // Re-sets the XML text so the flags just read take effect on it.
            view.text = view.text

            // Custom typefaces are skipped in the layout editor preview.
            if (!view.isInEditMode) {
                CustomTypefaceAttrs.CustomTypefaceApplier.applyCustomTypeface(view, typefaceAttrs)
            }

            typefaceAttrs.recycle()
            typedArray.recycle()

            // Runs after recycling, on whatever text the view now holds.
            if (isParagraph) view.setParagraphText(view.text)
        }
    }

    // Shrinks the blank line that separates paragraphs
    private fun setSizeSpans(spannableString: SpannableString) {
        // For "ab\n\ncd" (length 6), the first part gives 4, so the second newline at index 3 is
        // shrunk to 30%; the last part gives 8, which is past the end, so it is skipped.
        spannableString.split("\n\n").fold(0) { acc, s ->
            (acc + s.length + 2).also {
                if (it < spannableString.length ) {
                    spannableString.setSpan(RelativeSizeSpan(0.3f), it - 1, it, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    fun setParagraphText(text: CharSequence?) {
        // Null text becomes an empty paragraph.
        val pseudoText = text?.replace(Regex("\n"), "\n\n") ?: ""
        val spannableString = SpannableString(pseudoText)

        if (text is Spanned) {
            for (span in text.getSpans(0, text.length, CharacterStyle::class.java)) {

                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                val spanFlags = text.getSpanFlags(span)

                // Each newline before the span adds one character in the doubled text, so it
                // shifts the start by that many.
                val trimmedAtStart = text.subSequence(0, spanStart)
                    .toString()
                    .let {
                        val trimmed = it.replace("\n", "")
                        it.length - trimmed.length
                    }
                val trimmedAtEnd = text.subSequence(spanStart, spanEnd)
                    .toString()
                    .let {
                        val trimmed = it.replace("\n", "")
                        it.length - trimmed.length
                    }

                // For "a\nbc" with a span on "bc" at 2..4, one earlier newline moves it to 3..5 in
                // "a\n\nbc", covering "bc" again.
                spannableString.setSpan(span,
                    spanStart + trimmedAtStart,
                    spanEnd + trimmedAtStart + trimmedAtEnd,
                    spanFlags
                )
            }
        }

        setSizeSpans(spannableString)
        setText(spannableString)
    }
}
