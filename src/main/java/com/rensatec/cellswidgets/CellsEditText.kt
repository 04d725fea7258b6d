/*
 * Builds a text field with a floating hint, a right action button that shows or hides a password
 * or clears the text, an optional left button that clears the text, and an error row under the
 * field. Text flows from the inner EditText into this class, which is its TextWatcher; each change
 * goes to the outside listeners, refreshes the action button and runs the validation rules in
 * FieldViewModel. setConfig and the public setters write only into the view model, and the
 * observers registered in init turn each value into view changes: hint, length filter, mask, input
 * type, visibility, accessibility, errors, password masking and clearing. The drawable state adds
 * error, focus and password flags so backgrounds can react to them.
 */
package com.rensatec.cellswidgets

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType as TextInputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.lifecycleOwner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CellsEditTextFallbackViews
import binding.CellsEditTextViews
import app.cells2.FieldState
import app.cells2.MaskTextWatcher
import app.cells2.PatternInputFilter
import app.cells2.PropertyLoader
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import app.config.ui.AccessibilityConfig
import app.config.ui.CellsEditTextConfig
import app.config.ui.ValidationRule
import app.config.ui.ValidationState
import config.toProperty
import app.input.FieldViewModel
import app.input.InputType
import app.input.InputTypeParser
import app.input.TextMasker
import ui.textselection.applyCopyPastePolicy
import app.text.MaskTransformation
import app.text.TypefaceTransformation
import androidx.viewbinding.ViewBindings

/**
 * Has to be created with a context that yields a lifecycle owner, or the view-model observers that
 * apply configuration are never registered.
 */
class CellsEditText constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), TextWatcher {

    /**
     * Ratio of the hint text-appearance size to the input text size, used as the hint's scale when
     * it floats; it stays 1 when no hint appearance is set.
     */
    private var hintScale = 1f
    /**
     * Watcher that formats the text as it is typed; it is also read by getText to produce the
     * masked value, and it is null when no mask is set.
     */
    private var maskFormatter: MaskTextWatcher? = null
    /**
     * Kept so that updateHintState can end a running animation before it starts another.
     */
    private var hintAnimator: ValueAnimator? = null
    var onTextChangeListener: ((CharSequence) -> Unit)? = null
    var onTextChangeStateListener: ((ValidationState) -> Unit)? = null
    /**
     * Receives the text, the start index and the count of new characters from onTextChanged; the
     * count of removed characters is not passed on.
     */
    var onTextChangedListener: ((String?, Int, Int) -> Unit)? = null

    /**
     * Each lazy view is looked up by id on first use, so it works for both the generated binding
     * and the fallback layout, which share the same ids.
     */
    private val editText: AppCompatEditText by lazy { requireViewById(R.id.editText) }
    private val actionButton: AppCompatImageButton by lazy { requireViewById(R.id.actionButton) }
    private val leftActionButton: AppCompatImageButton by lazy { requireViewById(R.id.leftActionButton) }
    private val hintTextView: CellsTextView by lazy { requireViewById(R.id.hintTextView) }
    private val errorLayout: LinearLayout by lazy { requireViewById(R.id.errorLayout) }
    private val errorLabel: CellsTextView by lazy { requireViewById(R.id.errorLabel) }
    private val containerEditText: ConstraintLayout by lazy { requireViewById(R.id.constraintLayout) }
    /**
     * Reads propertyLoader lazily on first use, so declaring it before propertyLoader is harmless.
     */
    private val viewModel: FieldViewModel by lazy { FieldViewModel(propertyLoader) }
    private val propertyLoader: PropertyLoader by lazy { PropertyLoader(context) }
    /**
     * Assigned only when the generated binding inflates; on the fallback path it stays unset, and
     * reading it then throws.
     */
    lateinit var binding: CellsEditTextViews
    /**
     * Assigned only on the fallback path after every required view is found; it stays unset when
     * the binding inflates.
     */
    lateinit var views: CellsEditTextFallbackViews

    /**
     * Pixel offset the input text moves down by when the hint floats; updateHintState also
     * compares against it to tell which way to animate.
     */
    private var verticalPadding = 0f
    /**
     * Setting a mask swaps the text watcher, and setting null removes it; getting it reads the
     * mask back from the current watcher.
     */
    private var mask: String?
        get() {
            return this.maskFormatter?.mask
        }
        private set(value) {
            if (value != null) {
                maskFormatter?.let {
                    // The old watcher is removed first so that two formatters never rewrite the
                    // same text.
                    editText.removeTextChangedListener(it)
                }
                maskFormatter = MaskTextWatcher(value)
                editText.addTextChangedListener(this.maskFormatter)
            } else {
                maskFormatter?.let {
                    editText.removeTextChangedListener(it)
                }
                maskFormatter = null
            }
        }
    /**
     * When true, the init step installs a key listener that may clear a password field on Delete.
     */
    private var clearPasswordWhenDel = false
    /**
     * Starting typeface of the input, captured at the end of init and used by
     * applyPasswordTransformation whenever the password is shown.
     */
    private lateinit var typeface: Typeface

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        try {
            // The binding inflates the standard layout into this view; if it throws for any
            // reason, the fallback layout is used below.
            binding = CellsEditTextViews.inflate(LayoutInflater.from(context), this)
        } catch (e: Exception) {
            // Fallback layout: look up its views one by one and apply the styled attributes by hand
            LayoutInflater.from(context).inflate(R.layout.content_edit_text_default, this)
            // Returns the id of the first required view that cannot be found, or null once all
            // views are found and styled; a non-null id ends construction with an exception that
            // names the resource.
            val missingViewId: Int? = run findViews@{
                val fallbackActionButton = ViewBindings.findChildViewById(this, R.id.actionButton) as AppCompatImageButton?
                    ?: return@findViews R.id.actionButton
                val fallbackContainer = ViewBindings.findChildViewById(this, R.id.constraintLayout) as ConstraintLayout?
                    ?: return@findViews R.id.constraintLayout
                val fallbackEditText = ViewBindings.findChildViewById(this, R.id.editText) as AppCompatEditText?
                    ?: return@findViews R.id.editText
                if (ViewBindings.findChildViewById(this, R.id.errorImage) as CellsImageView? == null) {
                    return@findViews R.id.errorImage
                }
                val fallbackErrorLabel = ViewBindings.findChildViewById(this, R.id.errorLabel) as CellsTextView?
                    ?: return@findViews R.id.errorLabel
                val fallbackErrorLayout = ViewBindings.findChildViewById(this, R.id.errorLayout) as LinearLayout?
                    ?: return@findViews R.id.errorLayout
                val fallbackHintTextView = ViewBindings.findChildViewById(this, R.id.hintTextView) as CellsTextView?
                    ?: return@findViews R.id.hintTextView
                val fallbackLeftActionButton = ViewBindings.findChildViewById(this, R.id.leftActionButton) as AppCompatImageButton?
                    ?: return@findViews R.id.leftActionButton

                views = CellsEditTextFallbackViews(
                    fallbackActionButton,
                    fallbackContainer,
                    fallbackEditText,
                    fallbackErrorLabel,
                    fallbackErrorLayout,
                    fallbackHintTextView,
                    fallbackLeftActionButton
                )

                // The styled attributes are applied by hand here, and they are recycled at the end
                // of this block.
                val fallbackAttrs = context.obtainStyledAttributes(attrs, R.styleable.CellsEditText, defStyleAttr, 0)

                val container: View = requireViewById(R.id.constraintLayout)
                // The container height defaults to 60dp. A background attribute of 0 is passed to
                // setBackgroundResource as it is.
                val containerHeight = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_height,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics)
                )
                val containerBackground = fallbackAttrs.getResourceId(R.styleable.CellsEditText_cellsEditText_background, 0)
                container.layoutParams.height = containerHeight.toInt()
                container.setBackgroundResource(containerBackground)

                val hintView: View = requireViewById(R.id.hintTextView)
                val defaultPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
                // Vertical and horizontal hint margins both default to 8dp; the vertical value is
                // used for both the top and bottom margins.
                val hintVerticalPadding = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_verticalPadding,
                    defaultPadding
                )
                val hintHorizontalPadding = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_horizontalPadding,
                    defaultPadding
                )
                val hintParams = hintView.layoutParams as ViewGroup.MarginLayoutParams
                hintParams.bottomMargin = hintVerticalPadding.toInt()
                hintParams.marginStart = hintHorizontalPadding.toInt()
                hintParams.topMargin = hintVerticalPadding.toInt()

                val editTextView: View = requireViewById(R.id.editText)
                // The input's start margin comes from the same horizontalPadding attribute as the
                // hint, so the hint and the text line up.
                val editTextMargin = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_horizontalPadding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
                )
                (editTextView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = editTextMargin.toInt()
                (editTextView as EditText).applyCopyPastePolicy(fallbackAttrs)

                val actionButtonView: View = requireViewById(R.id.actionButton)
                val actionButtonWidth = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_horizontalPadding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, resources.displayMetrics)
                )
                actionButtonView.setBackgroundResource(
                    fallbackAttrs.getResourceId(R.styleable.CellsEditText_cellsEditText_rightActionIcon, 0)
                )
                actionButtonView.layoutParams.width = actionButtonWidth.toInt()

                val errorImageView = findViewById<View>(R.id.errorImage) as ImageView
                // The error icon is made square, with each side taken from errorIconSize (16dp by
                // default).
                val errorIconSize = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_errorIconSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
                )
                errorImageView.setImageResource(
                    fallbackAttrs.getResourceId(R.styleable.CellsEditText_cellsEditText_errorIcon, 0)
                )
                errorImageView.layoutParams.width = errorIconSize.toInt()
                errorImageView.layoutParams.height = errorIconSize.toInt()

                val leftActionButtonView: View = requireViewById(R.id.leftActionButton)
                val leftActionButtonWidth = fallbackAttrs.getDimension(
                    R.styleable.CellsEditText_cellsEditText_horizontalPadding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, resources.displayMetrics)
                )
                leftActionButtonView.setBackgroundResource(
                    fallbackAttrs.getResourceId(R.styleable.CellsEditText_cellsEditText_leftActionIcon, 0)
                )
                leftActionButtonView.layoutParams.width = leftActionButtonWidth.toInt()

                fallbackAttrs.recycle()
                null
            }
            if (missingViewId != null) {
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingViewId))
            }
        }

        orientation = VERTICAL
        // These attributes are read on both inflation paths; the copy-paste policy is applied
        // again to the input from them.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CellsEditText, defStyleAttr, 0)
        verticalPadding = styledAttrs.getDimensionPixelSize(R.styleable.CellsEditText_cellsEditText_verticalPadding, 0).toFloat()
        val hintTextAppearance = styledAttrs.getResourceId(R.styleable.CellsEditText_cellsEditText_hintTextAppearance, -1)
        clearPasswordWhenDel = styledAttrs.getBoolean(R.styleable.CellsEditText_cellsEditText_clearPasswordWhenDel, false)
        editText.applyCopyPastePolicy(styledAttrs)

        styledAttrs.recycle()

        // The resource id -1 means no hint appearance was given. Example: an appearance text size
        // of 24px over a 32px input gives hintScale 0.75. If the appearance has no textSize, the
        // fallback of 12px is used.
        if (hintTextAppearance > -1) {
            val hintTextAttrs = context.theme.obtainStyledAttributes(hintTextAppearance, intArrayOf(android.R.attr.textSize))
            hintScale = hintTextAttrs.getDimensionPixelSize(0, 12) / editText.textSize
            hintTextAttrs.recycle()
        }

        // On Delete in a password field whose isValid is not false, isRequired is set to true; its
        // observer clears the whole text and the key is consumed. In every other case isRequired
        // is set to null and the key goes on to the EditText.
        if (clearPasswordWhenDel) {
            editText.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    val value = if (viewModel.isPasswordType() && viewModel.isValid.value != false) {
                        true
                    }else {
                        null
                    }
                    viewModel.isRequired.value = value
                    if (value == true) {
                        return@setOnKeyListener true
                    }
                }

                return@setOnKeyListener false
            }
        }

        // On focus, afterTextChanged runs with the current text so listeners and rules are
        // refreshed. On every focus change the hint is moved, the drawable state is rebuilt and
        // this view's own focus listener is told. On blur the rules are applied without the
        // shouldUpdateState flag.
        editText.setOnFocusChangeListener { view, focused ->
            if (focused) {
                afterTextChanged(null)
            }

            updateHintState(focused)
            this.refreshDrawableState()

            onFocusChangeListener?.onFocusChange(view, focused)

            if (!focused) {
                viewModel.applyRules(getText().toString())
            }
        }

        updateActionButtonVisibility()

        // All view updates driven by the view model hang off these observers; they are registered
        // only when the context provides a lifecycle owner.
        val owner = context.lifecycleOwner
        if (owner != null) {
            viewModel.hint.observe(owner) { hint ->
                setHintText(hint)
            }
            viewModel.maxLength.observe(owner) { maxLength ->
                setMaxLengthFilter(maxLength)
            }
            // The view model's label holds the mask pattern, and a null label removes the mask.
            viewModel.label.observe(owner) { label ->
                applyMask(label)
            }
            viewModel.inputType.observe(owner) { inputType ->
                applyInputType(inputType)
            }

            // Any state other than VISIBLE or GONE, INVISIBLE included, hides the field but keeps
            // its space.
            viewModel.fieldState.observe(owner) { fieldState ->
                when (fieldState) {
                    FieldState.VISIBLE -> {
                        containerEditText.visibility = View.VISIBLE
                    }
                    FieldState.GONE -> {
                        containerEditText.visibility = View.GONE
                    }
                    else -> {
                        containerEditText.visibility = View.INVISIBLE
                    }
                }
            }

            // validationState carries the AccessibilityConfig whose texts become content
            // descriptions.
            viewModel.validationState.observe(owner) { accessibility ->
                applyAccessibility(accessibility)
            }

            viewModel.selectedRule.observe(owner) { rule ->
                showValidationError(rule)
            }

            // isValid acts as the password-masked flag: true applies MaskTransformation, anything
            // else shows the text in the original typeface.
            viewModel.isValid.observe(owner) { isValid ->
                applyPasswordTransformation(isValid)
            }

            // isRequired set to true clears the text; null and false do nothing.
            viewModel.isRequired.observe(owner) { isResetState ->
                clearTextOnReset(isResetState)
            }

            viewModel.showClearButton.observe(owner) { showClearButton ->
                updateLeftActionVisibility(showClearButton)
            }

            viewModel.placeholder.observe(owner) { placeholder ->
                setTagIfNotBlank(placeholder)
            }
        }

        actionButton.setOnClickListener {
            togglePasswordVisibility()
        }

        // The left button sets isRequired, which through its observer clears the text.
        leftActionButton.setOnClickListener {
            markPasswordVisible()
        }

        // The hint gets the input's text size in pixels so that at scale 1 it matches the text,
        // and it is scaled only while the field already has focus.
        val editTextSize = this.editText.textSize
        this.hintTextView.apply {
            scaleX = if (hasFocus()) hintScale else 1f
            setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize)
        }

        // Registered after the listeners above, and after the mask watcher if one was added during
        // init, so this class sees the text once that watcher has run.
        this.editText.addTextChangedListener(this)
        typeface = this.editText.typeface
    }

    private fun markPasswordVisible() {
        viewModel.isRequired.value = true
    }

    private fun CellsEditText.updateLeftActionVisibility(showButton: Boolean) {
        if (showButton) {
            leftActionButton.visibility = View.VISIBLE
        } else {
            leftActionButton.visibility = View.GONE
        }
    }

    /**
     * Replaces every filter on the input with one regex filter, a LengthFilter included;
     * setMaxLengthFilter later adds a length limit again while keeping this filter.
     */
    private fun setFilter(inputTypeRegex: String) {
        this.editText.filters = arrayOf(PatternInputFilter(this, inputTypeRegex))
    }

    /**
     * Reading returns an empty list while the view model holds no rules.
     */
    var validations: List<ValidationRule>
        get() = this.viewModel.rules.value ?: emptyList()
        set(value) {
            this.viewModel.rules.value = value
        }

    /**
     * Focus is reported for the inner EditText, so the hint, the drawable state and the
     * togglePasswordVisibility logic all follow the input and not this container.
     */
    override fun hasFocus() = editText.hasFocus()

    /**
     * Adds three states, each either set or negated: error when a rule has failed, focused, and
     * state_password_visible when isPasswordHidden() is true. The super call reserves three extra
     * slots so mergeDrawableStates has room for them. refreshDrawableState must be called whenever
     * one of these inputs changes.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val errorDrawable = if (viewModel.selectedRule.value != null) R.attr.state_error else -R.attr.state_error
        val focusedDrawable = if (hasFocus()) android.R.attr.state_focused else -android.R.attr.state_focused
        val passwordDrawable = if (viewModel.isPasswordHidden() ) R.attr.state_password_visible else -R.attr.state_password_visible
        val mergedDrawableStates = IntArray(3)
        intArrayOf(errorDrawable, focusedDrawable, passwordDrawable).copyInto(mergedDrawableStates)

        val drawableStates = super.onCreateDrawableState(extraSpace + mergedDrawableStates.size)
        mergeDrawableStates(drawableStates, mergedDrawableStates)
        return drawableStates
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedListener?.invoke(s?.toString(), start, count)
    }

    /**
     * Called both by the EditText and by the focus listener with null, and in both cases reads the
     * current text through getText.
     */
    override fun afterTextChanged(s: Editable?) {
        onTextChangeListener?.invoke(getText())
        updateActionButtonVisibility()
        viewModel.applyRules(getText().toString(), shouldUpdateState = true)
    }

    /**
     * With a mask, returns the text from the masker's maskText result run over the raw text,
     * falling back to the raw text when there is no result. Without a mask, returns the raw text,
     * or an empty string when the EditText has none.
     */
    fun getText(): CharSequence {
        return if (this.maskFormatter != null) {
            val maskTextReturn = (this.maskFormatter?.parser?.value as TextMasker?)?.maskText(
                this.editText.text ?: "",
                0,
                0
            )
            maskTextReturn?.text ?: this.editText.text ?: ""
        }else {
            this.editText.text ?: ""
        }
    }

    /**
     * The hint state is updated after setting text, because text set in code while unfocused must
     * still float the hint or bring it back.
     */
    fun setText(value: CharSequence) {
        this.editText.setText(value)
        updateHintState(hasFocus())
    }

    /**
     * Animates from the current hint scale and translation, and the current input translation, to
     * the given targets. Only animatedFraction is used, which runs from 0 to 1 over the animator's
     * duration, so the single int value does not matter.
     */
    fun animateHintPosition(finalHintScale: Float, textOffset: Float, translateY: Float) {
        val evaluator = FloatEvaluator()
        val initialScaleX = hintTextView.scaleX
        val initialScaleY = hintTextView.scaleY
        val initialTranslationY = hintTextView.translationY
        val initialEditTextTranslation = editText.translationY

        hintAnimator = ValueAnimator.ofInt(DEFAULT_VALUE).apply {
            addUpdateListener {
                this@CellsEditText.animateHint(
                    evaluator,
                    initialEditTextTranslation,
                    translateY,
                    initialScaleX,
                    finalHintScale,
                    initialScaleY,
                    initialTranslationY,
                    textOffset,
                    it
                )
            }
            start()
        }
    }

    /**
     * The hint floats when the field has focus or holds text, and rests otherwise. A running
     * animation is ended first so translationY holds its final value. The input's translationY
     * picks the direction: 0 means resting, verticalPadding means floating. Example: with
     * verticalPadding 16 and the hint's top at 40, floating moves the hint by -24 and the input by
     * 16.
     */
    fun updateHintState(isFocused: Boolean) {
        val isNotEmpty = isFocused || !TextUtils.isEmpty(getText())
        hintAnimator?.end()
        if (isNotEmpty && editText.translationY == 0f) {
            animateHintPosition(hintScale, -hintTextView.top.toFloat() + verticalPadding, verticalPadding)
        } else if (!isNotEmpty && editText.translationY == verticalPadding) {
            animateHintPosition(1f, 0f, 0f)
        }
    }

    /**
     * Writes every setting into the view model, and the observers from init apply them. The label
     * (the mask) is set before inputType, so applyInputType reads the current mask. A regex filter
     * for the custom types is applied right away, not through the view model.
     */
    fun setConfig(map: Map<String, Any?>) {
        val configMap = map as MutableMap<String, Any?>
        val config = CellsEditTextConfig(configMap)

        if ("custom" == config.getInputType() || "customPassword" == config.getInputType()) {
            (configMap["customCharactersRegex"] as? String)?.let {
                this.setFilter(it)
            }
        }

        viewModel.apply {
            hint.value = propertyLoader.loadProperty(configMap["hint"]?.toProperty())
            // A mask sets the maximum length to its own length, and the maxLength entry is used
            // only when there is no mask; for example, the mask "###-###" limits input to 7
            // characters.
            maxLength.value = (configMap["mask"] as? String)?.length ?: (configMap["maxLength"] as? Number)?.toInt()
            label.value = configMap["mask"] as? String
            // Any visibility other than "invisible" or "gone", or none at all, makes the field
            // visible.
            fieldState.value = when (configMap["visibility"]?.toProperty()?.value) {
                "invisible" -> FieldState.INVISIBLE
                "gone" -> FieldState.GONE
                else -> FieldState.VISIBLE
            }
            // Validations may come as ready-made rules or as raw maps
            val validationList = configMap["validations"] as? List<*>
            // A list that holds ValidationRule objects keeps only those items. If it holds none,
            // the whole list is read as a list of maps and each map becomes a rule. A missing
            // entry gives no rules.
            rules.value = if (validationList == null) {
                emptyList()
            } else {
                validationList.filterIsInstance<ValidationRule>().ifEmpty {
                    (configMap["validations"] as List<Map<String, Any?>>).map { ValidationRule(it) }
                }
            }
            val type = InputTypeParser.parseInputType(config.getInputType())
            inputType.value = type
            // Password types start masked, because isValid true triggers MaskTransformation
            // through its observer.
            isValid.value = type == InputType.PASSWORD_NUMBER || type == InputType.PASSWORD || type == InputType.PASSWORD_CUSTOM
            autoValidate = configMap["showLeftIcon"] as? Boolean ?: false
            validationState.value = AccessibilityConfig(configMap["accessibility"] as? Map<String, Any?>)
            placeholder.value = configMap["tag"] as? String
        }
    }

    /**
     * Only the view model is updated; the inputType observer sets the EditText input type.
     */
    fun setInputType(inputType: String){

        viewModel.inputType.value = InputTypeParser.parseInputType(inputType)
    }

    /**
     * A mask that is already set wins over the given length, so the limit stays equal to the mask
     * length.
     */
    fun setMaxLength(length: Int?){
        viewModel.maxLength.value =  viewModel.label.value?.length ?: length
    }

    fun setOnEditorActionListener(listener: (TextView, Int, KeyEvent?) -> Boolean) {
        editText.setOnEditorActionListener { view, actionId, event -> listener(view, actionId, event) }
    }

    fun setTagEditText(tag: String){
        viewModel.placeholder.value = tag
    }

    fun focusEditText() {
        editText.requestFocus()
    }

    /**
     * The right button is always shown for password types; for other types it is shown only while
     * there is text, since it then acts as clear.
     */
    fun updateActionButtonVisibility() {
        actionButton.visibility =
            if (viewModel.isPasswordType() || !TextUtils.isEmpty(getText())) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun setContainerBackground(backgroundRes: Int) {
        containerEditText.setBackgroundResource(backgroundRes)
    }

    companion object {

        /**
         * Used both as the single value of the hint animator and as "no variation" bits in
         * applyInputTypeValue.
         */
        private const val DEFAULT_VALUE = 0

        @JvmStatic
        fun CellsEditText.togglePasswordVisibility() {
            if (this.viewModel.isPasswordType()) {
                viewModel.isValid.value = viewModel.isValid.value != true
                viewModel.validationState.value = viewModel.validationState.value
                this.refreshDrawableState()
            } else {
                this.viewModel.isRequired.value = true
            }
        }

        @JvmStatic
        fun CellsEditText.animateHint(
            evaluator: FloatEvaluator,
            initialEditTextTranslation: Float,
            translateY: Float,
            initialScaleX: Float,
            finalHintScale: Float,
            initialScaleY: Float,
            initialTranslationY: Float,
            textOffset: Float,
            it: ValueAnimator
        ) {
            hintTextView.apply {
                scaleX = evaluator.evaluate(
                    it.animatedFraction,
                    initialScaleX,
                    finalHintScale
                )
                scaleY = evaluator.evaluate(
                    it.animatedFraction,
                    initialScaleY,
                    finalHintScale
                )
                translationY = evaluator.evaluate(
                    it.animatedFraction,
                    initialTranslationY,
                    textOffset
                )
            }
            editText.translationY = evaluator.evaluate(it.animatedFraction, initialEditTextTranslation, translateY)
        }

        @JvmStatic
        fun CellsEditText.applyPasswordTransformation(isValid: Boolean?) {
            val selection = editText.selectionEnd
            editText.transformationMethod = if (isValid == true) {
                MaskTransformation()
            } else {
                TypefaceTransformation.create(typeface)
            }
            editText.setSelection(selection)
        }

        @JvmStatic
        fun CellsEditText.setMaxLengthFilter(maxLength: Int?) {
            val editTextFilters = editText.filters.filter { it !is InputFilter.LengthFilter }.toTypedArray()
            editText.filters = if (maxLength != null) {
                editTextFilters.plus(InputFilter.LengthFilter(maxLength))
            } else {
                editTextFilters
            }
        }

        @JvmStatic
        fun CellsEditText.setTagIfNotBlank(label: String?) {
            if (!label.isNullOrEmpty() && label.isNotBlank()) {
                editText.tag = label
            }
        }

        @JvmStatic
        fun CellsEditText.applyAccessibility(a: AccessibilityConfig) {
            editText.contentDescription = propertyLoader.loadProperty(a.description)
            actionButton.contentDescription = when {
                viewModel.isPasswordType() && viewModel.isPasswordHidden() -> propertyLoader.loadProperty(
                    a.passwordIconHide
                )

                viewModel.isPasswordType() && viewModel.isPasswordHidden().not() -> propertyLoader.loadProperty(
                    a.passwordIconShow
                )

                else -> {
                    propertyLoader.loadProperty(a.rightIcon)
                }
            }

            leftActionButton.contentDescription = propertyLoader.loadProperty(a.showLeftIcon)
        }

        @JvmStatic
        fun CellsEditText.showValidationError(rule: ValidationRule?) {
            if (rule != null) {
                errorLabel.text = PropertiesHelper.resolveString(context, rule.errorMessage)
                errorLayout.visibility = View.VISIBLE
                onTextChangeStateListener?.invoke(ValidationState.ERROR)
            } else {
                errorLabel.text = null
                errorLayout.visibility = View.GONE
                onTextChangeStateListener?.invoke(ValidationState.DEFAULT)
            }
            this.refreshDrawableState()
        }

        @JvmStatic
        fun CellsEditText.setHintText(hint: String?) {
            hintTextView.text = hint ?: ""
        }

        @JvmStatic
        fun CellsEditText.clearTextOnReset(isResetState: Boolean?) {
            if (isResetState == true) {
                editText.text?.clear()
                updateHintState(hasFocus())
            }
        }

        @JvmStatic
        fun CellsEditText.applyInputType(inputType: InputType?) {
            editText.inputType = applyInputTypeValue(viewModel.label.value, inputType ?: InputType.DEFAULT)
        }

        @JvmStatic
        fun CellsEditText.applyInputTypeValue(label: String?, inputType: InputType): Int {
            return when (inputType) {
                InputType.DEFAULT -> {
                    // A masked plain field uses the visible-password variation to turn off suggestions
                    TextInputType.TYPE_CLASS_TEXT or if (!label.isNullOrBlank()) TextInputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else DEFAULT_VALUE
                }

                InputType.NUMBER -> {
                    TextInputType.TYPE_CLASS_NUMBER
                }

                InputType.PASSWORD -> {
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                InputType.PASSWORD_NUMBER -> {
                    TextInputType.TYPE_CLASS_NUMBER or TextInputType.TYPE_NUMBER_VARIATION_PASSWORD
                }

                InputType.PASSWORD_CUSTOM -> {
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                else -> {
                    TextInputType.TYPE_CLASS_TEXT
                }
            }
        }

        @JvmStatic
        fun CellsEditText.applyMask(mask: String?) {
            this.mask = mask
        }
    }
}
