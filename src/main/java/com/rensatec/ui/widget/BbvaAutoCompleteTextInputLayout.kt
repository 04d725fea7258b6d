/*
 * Builds a search-style auto-complete input from an inflated layout: a floating hint label, the
 * auto-complete field, a search icon and a clear button. The constructor reads the hint and the
 * clear button's description from XML attributes and styles the drop-down. It sets the drop-down
 * width and a touch delegate immediately if the box is already laid out, otherwise after the first
 * layout. A text watcher shows and enables the clear button, and animateHint moves the hint and
 * field between resting and raised positions using offsets fixed once in onMeasure. Public setters
 * forward adapters, listeners, filters and selection to the inner field.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.TouchDelegate
import android.view.View
import android.widget.AdapterView
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.bindings.AutoCompleteFocusListener
import app.ui.bindings.EditorDoneListener
import app.ui.bindings.EmptyTextWatcher
import app.ui.bindings.LayoutFocusListener
import utils.ColorResolver
import utils.DensityUtils
import com.rensatec.ui.R
import drawable.DrawableResolver
import messages.ShutdownMessage

class BbvaAutoCompleteTextInputLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = INITIAL_STATE
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Children are looked up in init after inflation and are non-null for the life of the view.
     */
    private val constraintLayout: ConstraintLayout
    private val hintTextView: TextView
    private val editText: BbvaAutoCompleteTextView
    private val clearImageView: ImageView

    /**
     * Set from the XML attribute or setClearContentDescription; while null,
     * getClearContentDescription falls back to the string resource.
     */
    private var clearContentDescription: String? = null

    /**
     * Float.MIN_VALUE marks "not yet measured"; until onMeasure replaces it, animateHint
     * translates by that tiny value, which is effectively zero.
     */
    private var hintOffsetY: Float = Float.MIN_VALUE
    private var editTextOffsetY: Float = Float.MIN_VALUE
    /**
     * Remembers the last watcher registered through setTextChangedListener so that a null listener
     * can remove it later.
     */
    private var textChangedListener: TextWatcher? = null

    init {
        // Passing this as the parent attaches the inflated children to this FrameLayout, so the
        // findViewById calls below resolve.
        View.inflate(context, R.layout.ui_bbva_autocomplete_text_input_layout, this)

        constraintLayout = findViewById(R.id.constraintLayout)
        constraintLayout.setClipToOutline(true)
        hintTextView = findViewById(R.id.hintTextView)
        editText = findViewById(R.id.editText)
        val iconImageView = findViewById<ImageView>(R.id.iconImageView)
        clearImageView = findViewById(R.id.clearImageView)

        // Attributes are only read when inflated from XML; built from code, the hint stays empty
        // and the hint state handler is not attached.
        if (attrs != null) {
            val inputLayoutAttrs = context.obtainStyledAttributes(attrs, R.styleable.BbvaTextInputLayout)
            val hint = inputLayoutAttrs.getText(R.styleable.BbvaTextInputLayout_hint)
            clearContentDescription = inputLayoutAttrs.getString(R.styleable.BbvaTextInputLayout_clearContentDescription)
            hintTextView.text = hint
            editText.maxLines = 1
            val hintStateHandler = BbvaTextInputLayout.HintStateHandler(context, editText, hintTextView, null, false, -1)
            ShutdownMessage.attach(editText, hintStateHandler)

            // The TypedArray must not be touched after recycle, so every value is read above.
            inputLayoutAttrs.recycle()

            // In the layout editor only the hint and icon are shown.
            if (isInEditMode) {
                editText.visibility = View.GONE
                clearImageView.visibility = View.GONE
            }
        }

        // Clearing the text fires the watcher below, which fades the button out and disables it
        // again.
        clearImageView.setOnClickListener {
            editText.text.clear()
        }
        // Starts disabled because the field starts empty; the watcher enables it once text
        // appears.
        clearImageView.isClickable = false
        clearImageView.setColorFilter(ColorResolver.resolve(R.attr.color_icon_action_default, context))
        clearImageView.contentDescription = getClearContentDescription()

        iconImageView.alpha = 1F
        iconImageView.visibility = View.VISIBLE
        iconImageView.setImageResource(R.drawable.ic_search)
        iconImageView.setColorFilter(ColorResolver.resolve(R.attr.color_icon_placeholder, context))

        // The drop-down background is resolved in this themed wrapper, so its theme attributes
        // come from that style, not the host theme.
        val dropDownContext = ContextThemeWrapper(
                context, R.style.Theme_BBVA_Primary_Alternative
        )

        // 16dp down and 16dp left; at density 2 that is 32px and -32px, truncated by toInt.
        editText.dropDownVerticalOffset = DensityUtils.dpToPx(16f, rootView.context).toInt()
        editText.dropDownHorizontalOffset = DensityUtils.dpToPx(-16f, rootView.context).toInt()

        editText.setDropDownBackgroundDrawable(DrawableResolver.resolve(
                dropDownContext, R.drawable.ui_bg_autocomplete
        ))
        // Before layout the width is 0, so the listener waits for the first layout, then removes
        // itself; later resizes do not update the drop-down width.
        if (constraintLayout.isLaidOut && !constraintLayout.isLayoutRequested) {
            editText.dropDownWidth = constraintLayout.width
        } else {
            constraintLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    editText.dropDownWidth = constraintLayout.width
                }
            })
        }

        // setOnFocusChangedListener replaces this listener rather than adding to it.
        editText.onFocusChangeListener = LayoutFocusListener(this, 0)
        editText.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // True when the whole content arrived into an empty field: setText("abc") gives
                // before 0, count 3, length 3; typing "a" into an empty field also qualifies,
                // typing a second character (count 1, length 2) does not.
                val isSetEntireText = before == 0 && count == s.length
                // Disabling clicks alongside the fade keeps an invisible button from clearing
                // text.
                if (s.isEmpty()) {
                    clearImageView.isClickable = false
                    clearImageView.animate()
                            .setDuration(150)
                            .alpha(0f)
                } else {
                    clearImageView.isClickable = true
                    if (isSetEntireText) {
                        clearImageView.animate()
                                .setDuration(150)
                                .alpha(1f)
                    }
                }
                // Multi-character insertions such as setText or paste re-run animateHint; single
                // keystrokes do not.
                if (count > 1) {
                    animateHint()
                }
            }
        })

        // Forwards touches anywhere inside constraintLayout's hit rect (in this view's
        // coordinates) to the field; before layout the rect would be empty, hence the deferred
        // branch.
        if (isLaidOut && !isLayoutRequested) {
            // view is already laid out, can be executed
            val rect = Rect()
            constraintLayout.getHitRect(rect)
            constraintLayout.touchDelegate = TouchDelegate(rect, editText)
        } else {
            // need to wait for view layout
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int) {
                    view.removeOnLayoutChangeListener(this)
                    val rect = Rect()
                    constraintLayout.getHitRect(rect)
                    constraintLayout.touchDelegate = TouchDelegate(rect, editText)
                }
            })
        }
    }

    private fun getClearContentDescription(): String {
        return clearContentDescription
                ?: context.getString(R.string.ui_clear_text)
    }

    /**
     * Changing inputType can reset the cursor, so the old selection start is restored afterwards.
     */
    private fun setInputType(inputType: Int) {
        val selectionStart = editText.selectionStart
        editText.inputType = inputType
        editText.setSelection(selectionStart)
    }

    /**
     * Raised when focused or non-empty: the hint rises by half its measured height (40px tall
     * moves up 20px) and shrinks to 75% about its left edge, while the field drops by 4dp.
     */
    fun animateHint() {
        if (editText.hasFocus() || !editText.text.isNullOrEmpty()) {
            hintTextView.animate()
                    .setDuration(200)
                    .translationY(-hintOffsetY)
                    .scaleX(0.75f)
                    .scaleY(0.75f)
            editText.animate()
                    .setDuration(200)
                    .translationY(editTextOffsetY)
        } else {
            hintTextView.animate()
                    .setDuration(200)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
            editText.animate()
                    .setDuration(200)
                    .translationY(0f)
        }
    }

    /**
     * The setter re-runs animateHint so the hint position matches the new content.
     */
    var text: String
        get() = editText.text.toString()
        set(text) {
            editText.setText(text)
            this.animateHint()
        }

    /**
     * Offsets need the hint's measured height, so they are computed after the first measure; the
     * sentinel checks make this happen once per instance.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (hintOffsetY == Float.MIN_VALUE) {
            hintOffsetY = hintTextView.measuredHeight / 2f
            hintTextView.pivotX = 0f
        }

        if (editTextOffsetY == Float.MIN_VALUE) {
            editTextOffsetY = DensityUtils.dpToPx(4f, context)
            // Places the hint and field for the first time, now that offsets exist.
            this.animateHint()
        }
    }

    /**
     * The bound requires both interfaces, as the auto-complete field filters suggestions through
     * the adapter.
     */
    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {
        editText.setAdapter(adapter)
    }

    fun setClearContentDescription(contentDescription: String) {
        clearContentDescription = contentDescription
        clearImageView.contentDescription = contentDescription
    }

    /**
     * The field becomes non-focusable so taps fire the listener instead of starting typing;
     * passing null does not make it focusable again.
     */
    fun setEditTextOnClickListener(listener: View.OnClickListener?) {
        editText.isFocusable = false
        editText.setOnClickListener(listener)
    }

    fun setHint(hint: String) {
        this.hintTextView.text = hint
    }

    /**
     * Zero or negative lengths are ignored; each call appends another LengthFilter after the
     * existing ones, and the smallest limit ends up applying.
     */
    fun setMaxLength(maxLength: Int) {
        if (maxLength > 0) {
            val currentFilters = editText.filters
            val newFilters = currentFilters + InputFilter.LengthFilter(maxLength)
            editText.filters = newFilters
        }
    }

    /**
     * Replaces any editor action listener already set on the field.
     */
    fun setOnDoneKeyPressedListener(listener: () -> Unit) {
        val editorDoneListener = EditorDoneListener(listener)
        editText.setOnEditorActionListener(editorDoneListener)
    }

    /**
     * Replaces the LayoutFocusListener installed in init.
     */
    fun setOnFocusChangedListener(listener: (Boolean) -> Unit) {
        val focusListener = AutoCompleteFocusListener(this, listener)
        editText.onFocusChangeListener = focusListener
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = listener
    }

    fun setSelection(index: Int) {
        editText.setSelection(index)
    }

    /**
     * Null removes the recorded watcher under the same lock the overload uses; otherwise the
     * lambda is wrapped to receive the full text after each change.
     */
    fun setTextChangedListener(listener: ((String) -> Unit)?) {
        if (listener == null) {
            synchronized(this) {
                editText.removeTextChangedListener(textChangedListener)
                textChangedListener = null
            }
        } else {
            val textWatcher = AfterTextChangedCallback(listener)
            setTextChangedListener(textWatcher)
        }
    }

    @Synchronized
    fun setTextChangedListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
        textChangedListener = textWatcher
    }

    /**
     * Only afterTextChanged is overridden, passing the whole content as a String.
     */
    private class AfterTextChangedCallback(private val listener: (String) -> Unit) : EmptyTextWatcher() {

        override fun afterTextChanged(editable: Editable) {
            listener(editable.toString())
        }

    }

    companion object {
        /**
         * Zero as the default style attribute means no theme attribute supplies defaults.
         */
        private const val INITIAL_STATE = 0
    }
}
