/*
 * Builds a spinner-like row that shows a title and the selected option, and reports itself to
 * accessibility services as a Spinner. The constructor first tries the generated binding inflate.
 * If that throws, it inflates a default layout by hand, looks up each required child and applies
 * the styled height, background, margins and chevron icon to those children. After either path it
 * reads the root background and height again. It keeps the height, which is applied to the layout
 * params once the view is attached. setConfig stores a new config, and the delegate's afterChange
 * hook calls updateFromConfig, which sets the title and visibility from the config map.
 */
package com.rensatec.cellswidgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CellsSpinnerFallbackViews
import binding.CellsSpinnerViews
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import delegates.CrashReporter
import app.config.ui.CellsSpinnerConfig
import reflect.SectionPicker
import views.CustomerParserB

class CellsSpinner @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assignments go through ConfigObserver, so each new config is pushed into the views by
     * updateFromConfig.
     */
    private var config: CellsSpinnerConfig? by ConfigObserver()
    /**
     * Resolved on first access, which comes after init has inflated the children into this layout;
     * both paths put a view with this id in the tree.
     */
    private val selectedOption: CellsTextView by lazy {
        findViewById(R.id.selectedOption)
    }
    private val titleTextView: CellsTextView by lazy {
        findViewById(R.id.titleTextView)
    }
    /**
     * Styled height in pixels, or 0 when the attribute is absent; onAttachedToWindow uses 0 to
     * mean leave the layout height alone.
     */
    private var height: Int = 0
    /**
     * Assigned only when the generated inflate succeeds; the fallback path leaves it unset.
     */
    private lateinit var binding: CellsSpinnerViews
    /**
     * Assigned only on the fallback path; the normal path leaves it unset.
     */
    private lateinit var contentBinding: CellsSpinnerFallbackViews

    init {

        try {
            binding = CellsSpinnerViews.inflate(LayoutInflater.from(context), this)
        } catch (exception: Exception) {
            // Inflate the default layout by hand and apply the styled attributes to its views
            inflate(context, R.layout.content_spinner_default, this)

            // Each lookup below uses a safe cast, so a missing child and a child of the wrong type
            // both end in a NullPointerException naming the resource id.
            val itemId = R.id.chevron
            val chevron =
                    (CustomerParserB.findChildViewById(this, itemId)
                        as? AppCompatImageView)
                        ?: throw NullPointerException("Missing required view with " + "ID: ${resources.getResourceName(itemId)}")

            val chevron2 = chevron

            val constraintLayout = (CustomerParserB.findChildViewById(this, R.id.constraintLayout)
                    as? ConstraintLayout)
                    ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                resources.getResourceName(R.id.constraintLayout)
                            }"
                    )

            val selectedOption =
                    (CustomerParserB.findChildViewById(this, R.id.selectedOption)
                        as? CellsTextView)
                        ?: throw NullPointerException(
                                "Missing required view " + "with ID: ${
                                    resources.getResourceName(
                                            R.id.selectedOption
                                    )
                                }"
                        )

            val titleTextView = (CustomerParserB.findChildViewById(this, R.id.titleTextView)
                    as? CellsTextView)
                    ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                resources.getResourceName(R.id.titleTextView)
                            }"
                    )

            this.contentBinding = CellsSpinnerFallbackViews(selectedOption, titleTextView)


            // Defaults are converted from dp to pixels for the current density, e.g. 60dp at
            // density 2.0 gives 120f.
            val defaultSpinnerHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60f,
                    resources.displayMetrics
            )

            val defaultSpace = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    resources.displayMetrics
            )

            val defaultDrawableWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                resources.displayMetrics
            )

            val attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.CellsSpinner, defStyleAttr, 0
            )

            // Falls back to the 60dp default when the attribute is absent; toInt then truncates,
            // so 120.6f becomes 120 px.
            val height = attributes.getDimension(
                    R.styleable.CellsSpinner_cellsSpinner_height,
                    defaultSpinnerHeight
            )

            // Resource id 0 means no attribute was given, and setBackgroundResource(0) removes the
            // inner layout's background.
            val backgroundRes = attributes.getResourceId(R.styleable.CellsSpinner_cellsSpinner_background, 0)

            constraintLayout.layoutParams.height = height.toInt()
            constraintLayout.setBackgroundResource(backgroundRes)

            val verticalPadding = attributes.getDimension(
                    R.styleable.CellsSpinner_cellsSpinner_verticalPadding,
                    defaultSpace
            )

            // Both the title and the selected option take their start margin from the same
            // horizontal padding attribute, e.g. 8dp at density 3.0 gives 24 px for each.
            val paddingStart = attributes.getDimension(
                    R.styleable.CellsSpinner_cellsSpinner_horizontalPadding,
                    defaultSpace
            )

            val titleLayoutParams =
                    contentBinding.titleTextView.layoutParams as MarginLayoutParams
            titleLayoutParams.marginStart = paddingStart.toInt()
            // The vertical padding is used for both the top and the bottom margin of the title.
            titleLayoutParams.bottomMargin = verticalPadding.toInt()
            titleLayoutParams.topMargin = verticalPadding.toInt()

            val optionStart = attributes.getDimension(
                R.styleable.CellsSpinner_cellsSpinner_horizontalPadding,
                defaultSpace
            )
            val optionLayoutParams =
                    contentBinding.selectedOption.layoutParams as MarginLayoutParams
            optionLayoutParams.marginStart = optionStart.toInt()

            // Without the attribute, the chevron uses the platform arrow_down_float drawable,
            // which is set as its background and not as its image.
            val chevronDrawable = attributes.getResourceId(
                R.styleable.CellsSpinner_cellsSpinner_rightActionIcon,
                android.R.drawable.arrow_down_float
            )

            // Only the chevron's width is set; its height stays as the layout defines it.
            val chevronWidth = attributes.getDimension(R.styleable.CellsSpinner_cellsSpinner_rightActionSize, defaultDrawableWidth)

            chevron2.setBackgroundResource(chevronDrawable)

            chevron2.layoutParams.width = chevronWidth.toInt()

            // The TypedArray must not be read after recycle, so every attribute is read above this
            // line.
            attributes.recycle()

        }

        // Runs on both paths and sets this view's own background, separate from the inner layout
        // handled in the fallback; an absent attribute yields a null drawable and clears the
        // background.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CellsSpinner, defStyleAttr, 0)
        background = attributes.getDrawable(R.styleable.CellsSpinner_cellsSpinner_background)
        // Rounds to whole pixels and stays 0 when the attribute is missing.
        height = attributes.getDimensionPixelSize(R.styleable.CellsSpinner_cellsSpinner_height, 0)
        attributes.recycle()

    }

    /**
     * A fresh config object is built for each call, so the observer fires and the title and
     * visibility are re-resolved from the new map.
     */
    fun setConfig(map: Map<String, Any?>) {
        this.config = CellsSpinnerConfig(map)
    }

    /**
     * Reads and writes go straight to the selected option view; nothing is cached here.
     */
    var text: CharSequence
        get() = selectedOption.text
        set(value) {
            selectedOption.text = value
        }

    var textContentDescription: CharSequence
        get() = selectedOption.contentDescription
        set(value) {
            selectedOption.contentDescription = value
        }

    /**
     * Private, and written only by updateFromConfig from the config's title entry.
     */
    private var title: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaces the height from the parent's layout params with the styled height. If the
        // attribute is absent, the layout's own height stays.
        if (height != 0) layoutParams.height = height
    }

    /**
     * Reporting the Spinner class name lets accessibility services describe this layout as a
     * spinner and not as a generic container.
     */
    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = Spinner::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(
            info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = Spinner::class.java.name
    }

    /**
     * Declared inner so the hook can reach this@CellsSpinner; the initial value is null.
     */
    private inner class ConfigObserver : CrashReporter<CellsSpinnerConfig?>(null) {
        override fun afterChange(
                oldValue: CellsSpinnerConfig?, property: SectionPicker<*>, newValue: CellsSpinnerConfig?
        ) = updateFromConfig(this@CellsSpinner)
    }

    companion object {
        /**
         * Does nothing while config is null. The title entry must be a map that PropertiesHelper
         * turns into a property and resolves to a string; if it is missing or not a map, the title
         * becomes empty.
         */
        fun updateFromConfig(spinner: CellsSpinner) =
                spinner.config?.let {
                    val configMap = it.map
                    spinner.title =
                            (configMap["title"] as? Map<String, String>)?.let { map ->
                                        PropertiesHelper.Property.from(map)
                                    }?.let { property ->
                                        PropertiesHelper.resolveString(spinner.context, property)
                                    }
                                    .orEmpty()
                    // Only the values "invisible" and "gone" hide the view; a missing entry or any
                    // other value gives VISIBLE.
                    spinner.visibility =
                            when ((configMap["visibility"] as?
                                    Map<String, String>)?.let { map ->
                                        PropertiesHelper.Property.from(map)
                                    }?.value) {
                                "invisible" -> INVISIBLE
                                "gone" -> GONE
                                else -> VISIBLE
                            }
                }
    }

}
