/*
 * Shows a full-width link banner: a text line that may start with an inline icon, and a button
 * whose clicks go to the view model. The constructor inflates the layout into this frame and looks
 * up its three children into a binding. It then reads the style attributes, applies background,
 * icon, label and button text, and starts observing state on the main scope. The observation job
 * is kept in observeJob: detaching cancels and clears it, and attaching launches a new one only
 * when none is held.
 */
package com.rensatec.component.ui.message.link

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.theme3.ColorResolver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.messagelink.MessageLinkViewModel
import messagelinkbinding.MessageLinkBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import app.ui.messagelink.observeState

class MessageLinkView : FrameLayout, CoroutineScope {

    /**
     * MainScope runs on the main dispatcher with a supervisor job, and coroutineContext delegates
     * to it, so every launch in this class uses that scope.
     */
    private val scope: CoroutineScope = MainScope()
    private var observeJob: Job? = null
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, DEFAULT_STYLE_RES)

    constructor(context: Context, attr: AttributeSet?, styleRes: Int) : super(
        context,
        attr,
        styleRes
    ) {
        // Inflation adds the layout as children of this frame, and the lookups below search those
        // children.
        inflate(context)

        // Every view of the inflated layout is required; report the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val backgroundLayout =
            ViewLookup.findChildViewById<ConstraintLayout>(this, R.id.message_link_background)
                ?: throw missingView(R.id.message_link_background)
        val button =
            ViewLookup.findChildViewById<AppCompatButton>(this, R.id.message_link_button)
                ?: throw missingView(R.id.message_link_button)
        val textView =
            ViewLookup.findChildViewById<AppCompatTextView>(this, R.id.message_link_text_view)
                ?: throw missingView(R.id.message_link_text_view)
        binding = MessageLinkBinding(backgroundLayout, button, textView)

        // Values come from the XML attribute set first, then from the default style attribute
        // styleRes; the array is recycled after the last read.
        val a = context.theme.obtainStyledAttributes(
            attr,
            R.styleable.MessageLinkView,
            styleRes,
            0
        )

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val lateralPadding =
            context.resources.getDimensionPixelSize(R.dimen.message_link_component_lateral_padding)
        setPadding(
            lateralPadding,
            0, lateralPadding, 0
        )
        layoutParams = params

        // If the backgroundColor attribute is absent, the id resolved from the theme's
        // color_surface_base_default attribute is used instead; an id of zero leaves the frame's
        // background unchanged.
        val backgroundColorId = a.getResourceId(
            R.styleable.MessageLinkView_messageLinkView_backgroundColor,
            ColorResolver.resolveThemeAttribute(com.rensatec.ui.R.attr.color_surface_base_default, context)
        )
        val backgroundDrawable =
            a.getDrawable(R.styleable.MessageLinkView_messageLinkView_backgroundDrawable)
        val icon = a.getDrawable(R.styleable.MessageLinkView_messageLinkView_icon)
        val label = a.getString(R.styleable.MessageLinkView_messageLinkView_label)
        val buttonText = a.getString(R.styleable.MessageLinkView_messageLinkView_buttonText)
        var buttonTextColor = a.getColorStateList(
            R.styleable.MessageLinkView_messageLinkView_buttonTextColor
        )
        // Without a buttonTextColor attribute, the default selector colours are used for the
        // button text.
        if (buttonTextColor == null) {
            buttonTextColor = ContextCompat.getColorStateList(
                context,
                R.color.selector_dark_sky_blue_to_medium_blue
            )
        }

        if (backgroundColorId != 0) {
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorId))
        }
        // The drawable is set on the inner layout, not on this frame, so it is drawn over the
        // frame's colour; the frame's colour still shows in the lateral padding.
        if (backgroundDrawable != null) {
            binding.messageLinkBackground.background = backgroundDrawable
        }

        setIconAndLabel(icon, label)

        binding.messageLinkButton.run {
            text = buttonText
            setTextColor(buttonTextColor)
            setOnClickListener {
                viewModel.fire(MessageLinkViewModel.messageLinkClick)
            }
        }

        // The state observation runs in MainScope; it is cancelled when the view is detached and
        // started again when it is attached.
        observeJob = launch {
            observeState()
        }

        a.recycle()
    }

    /**
     * Property initializers run before the secondary constructor body, so viewModel already exists
     * when the click listener and the first observation job are set up above.
     */
    val viewModel = MessageLinkViewModel()
    internal val binding: MessageLinkBinding

    /**
     * On first attach the constructor's job is still held, so no second job starts; after a detach
     * the cleared field lets a fresh observation begin.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (observeJob == null) {
            observeJob = launch { observeState() }
        }
    }

    override fun onDetachedFromWindow() {
        observeJob?.cancel()
        observeJob = null
        super.onDetachedFromWindow()
    }

    /**
     * With a non-null root, this inflate call attaches the layout to this view and returns this
     * view rather than the layout's own root.
     */
    private fun inflate(ctx: Context): View {
        return LayoutInflater.from(ctx).run {
            inflate(R.layout.view_message_link, this@MessageLinkView)
        }
    }

    /**
     * If icon is null, only the label is shown. Otherwise the icon is drawn as the first
     * character: label "Open" gives a 7-character text, with index 0 drawn as the icon, 1–2 as
     * spacing and 3–6 as Open.
     */
    fun setIconAndLabel(
        icon: Drawable?,
        labelText: String?
    ) {
        icon?.let {
            // Three spaces: the first is replaced by the icon and the other two separate it from
            // the label. A null label leaves only the icon.
            val spannableText = SpannableString("   ${labelText.orEmpty()}")
            // ImageSpan.ALIGN_CENTER exists only from API 29 (Q); older versions align the icon
            // with the text baseline.
            val verticalAlgin =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BASELINE

            val iconSize = context.resources.getDimensionPixelSize(R.dimen.message_link_icon_size)
            // ImageSpan draws the drawable inside its bounds, so a square of the icon dimension is
            // set here; this changes the drawable object that was passed in.
            icon.setBounds(0, 0, iconSize, iconSize)
            spannableText.setSpan(
                ImageSpan(it, verticalAlgin),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.messageLinkTextView.text = spannableText
        } ?: run { binding.messageLinkTextView.text = labelText }
    }

    companion object {
        private const val DEFAULT_STYLE_RES: Int = 0
    }
}
