/*
 * Renders a landing access card with an avatar, greeting, name, link and primary button from the
 * state flow of an ItemTappedEvents view model. The init block reads the size and color
 * attributes, sets padding and a full-width layout, wires the button and link clicks back to the
 * view model and starts collecting state. Attaching to the window restarts that collection if
 * needed, and detaching cancels it. Each emitted state goes through bindState, which either shows
 * a skeleton placeholder while loading or fills in and shows the real content.
 */
package com.rensatec.component.ui.landing.access

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rensatec.component.ui.landing.access.ui.view.BBVAPrimaryLandingButton
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView
import com.rensatec.ui.widget.ClipBox
import databinding.LandingAccessBinding
import databinding.SkeletonAccessBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import ui.actions.ItemTappedEvents
import landing.access.ButtonType
import landing.access.LandingAccessButton
import landing.access.LandingAccessState
import resourceids.getDrawableId
import app.ui.binding.applyTextSpec
import app.ui.binding.applyViewStyle
import app.theme3.ColorResolver
import app.util.pxToDp

class LandingAccessView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The same object receives button and link clicks and supplies the state flow, so each view
     * has its own instance.
     */
    val viewModel = ItemTappedEvents()

    /**
     * Handle to the state collection, so detach can cancel it and attach can tell whether it is
     * still running.
     */
    private var stateJob: Job? = null

    /**
     * Because this view is passed as the parent, the layout's views are inflated into this view.
     */
    private val binding = LandingAccessBinding.inflate(LayoutInflater.from(getContext()), this)

    private val avatar: ClipBox
        get() = binding.landingAccessAvatar
    private val button: BBVAPrimaryLandingButton
        get() = binding.landingAccessButton
    private val container: View
        get() = binding.landingAccessContainer
    private val greeting: BbvaTextView
        get() = binding.landingAccessGreeting
    private val link: BbvaButton
        get() = binding.landingAccessLink
    private val name: BbvaTextView
        get() = binding.landingAccessName
    private val skeletonContainer: ViewGroup
        get() = binding.skeletonAccessContainer

    /**
     * Avatar size in pixels, taken from the imageSize attribute or the default dimension; it is
     * converted to dp each time it is passed to ClipBox.
     */
    private val imageSize: Int
    /**
     * Color resource id from the avatarColor attribute, or else the value ColorResolver returns
     * for the theme's accent attribute.
     */
    private val avatarColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LandingAccessView,
        )
        imageSize = typedArray.getDimensionPixelSize(
            R.styleable.LandingAccessView_landingAccessView_imageSize,
            resources.getDimensionPixelSize(R.dimen.landing_access_default_size_image)
        )
        avatarColor = typedArray.getResourceId(
            R.styleable.LandingAccessView_landingAccessView_avatarColor,
            ColorResolver.resolveThemeAttribute(com.rensatec.ui.R.attr.color_accent_value_02_default, context)
        )

        // Recycled only after both attribute values have been read out of the TypedArray.
        typedArray.recycle()

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        val padding = getContext().resources.getDimensionPixelSize(R.dimen.landing_access_padding_m)
        setPadding(padding, padding, padding, padding)

        // Replaces any layout params given by the inflater, so width fills the parent and height
        // wraps the content.
        this.layoutParams = layoutParams

        button.setOnClickListener { viewModel.onButtonClicked() }
        link.setOnClickListener { viewModel.onLinkClicked() }
        // Collection starts at construction, before the view is attached, so state can be bound
        // early.
        stateJob = launch {
            viewModel.state.collect { state -> bindState(state) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check `!= true` covers both a null job after detach and a completed or cancelled
        // job, so only one collector runs at a time.
        if (stateJob?.isActive != true) {
            stateJob = launch {
                viewModel.state.collect { state -> bindState(state) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops bindState from touching views after detach; the scope
        // itself stays alive, so a later attach can launch again.
        stateJob?.cancel()
        stateJob = null
        super.onDetachedFromWindow()
    }

    private fun bindState(state: LandingAccessState) {
        when (state) {
            is LandingAccessState.Loading -> {
                // The loading state may carry a button, and that button stays bound while the
                // skeleton shows.
                val previous = state.button
                // A fresh skeleton is inflated for every Loading state, and removeAllViews drops
                // the previous one so only one is shown.
                val skeletonBinding = SkeletonAccessBinding.inflate(LayoutInflater.from(context), this, false)
                skeletonContainer.apply {
                    isVisible = true
                    removeAllViews()
                    addView(skeletonBinding.root)
                }

                skeletonBinding.root.startAnimation()
                bindButton(previous)
                // Content is hidden while loading; the Ready branch reverses both visibilities.
                container.isVisible = false
            }
            is LandingAccessState.Ready -> {
                val config = state.landingAccessConfiguration

                container.isVisible = true
                skeletonContainer.isVisible = false

                greeting.applyTextSpec(config.greeting)

                val image = config.image
                // Image sources are checked in order: base64 data, then a drawable id, then a
                // name-based avatar. When none is present the avatar is hidden; for example, an
                // image with both imageId and avatar set shows the drawable.
                when {
                    image?.imageBase64 != null -> {
                        avatar.setState(ClipBox.State.Base64(
                            data = image.imageBase64,
                            size = imageSize.toFloat().pxToDp(context)
                        ))
                        avatar.isVisible = true
                    }
                    image?.imageId != null -> {
                        avatar.setState(ClipBox.State.Resource(
                            id = image.imageId,
                            color = ClipBox.ColorSpec(
                                fallbackColor = com.rensatec.ui.R.attr.color_accent_value_02_default,
                                colorResourceId = avatarColor
                            ),
                            size = imageSize.toFloat().pxToDp(context)
                        ))
                        avatar.isVisible = true
                    }
                    image?.avatar != null -> {
                        avatar.setState(ClipBox.State.Name(
                            name = image.avatar,
                            color = ClipBox.ColorSpec(
                                fallbackColor = com.rensatec.ui.R.attr.color_accent_value_02_default,
                                colorResourceId = avatarColor
                            ),
                            size = imageSize.toFloat().pxToDp(context)
                        ))
                        avatar.isVisible = true
                    }
                    else -> {
                        avatar.isVisible = false
                    }
                }

                // A null name sets the label to GONE, so it takes no layout space.
                when (val label = config.name) {
                    null -> name.visibility = GONE
                    else -> {
                        name.visibility = VISIBLE
                        name.applyTextSpec(label)
                    }
                }

                when (val link = config.link) {
                    null -> this.link.visibility = GONE
                    else -> {
                        this.link.visibility = VISIBLE
                        this.link.applyTextSpec(link.label)
                        // An explicit drawable id wins, then a name looked up through
                        // getDrawableId, else 0. For example, when both id and name are null, 0 is
                        // passed and no end icon is drawn.
                        val drawableRes = link.drawable.id ?: link.drawable.name?.let {
                            it.getDrawableId(this.link.context)
                        } ?: 0
                        // Only the right-hand slot is set, which also clears any left, top or
                        // bottom drawable.
                        this.link.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                        this.link.compoundDrawablePadding = this.link.context.resources.getDimensionPixelSize(R.dimen.landing_access_padding_xs)
                    }
                }

                bindButton(config.button)
            }
        }
    }

    /**
     * Both Loading and Ready use this, and a null button is hidden. setType runs for every
     * non-null button, while the Idle branch is the only one that resets label, secondary text,
     * step count and progress and makes the button visible.
     */
    private fun bindButton(button: LandingAccessButton?) {
        when (button) {
            null -> this.button.visibility = GONE
            else -> {
                this.button.setType(button.type)
                when (button.type) {
                    ButtonType.Idle -> {
                        val label = button.label
                        // A missing text value becomes an empty label rather than null.
                        this.button.setLabel(label.text?.value ?: "")
                        this.button.secondaryText = ""
                        this.button.setStepCount(0)
                        this.button.setProgress(0)
                        this.button.visibility = VISIBLE
                        // The label's view settings are applied last, after the text and
                        // visibility are set.
                        this.button.applyViewStyle(label.viewSettings)
                    }
                }
            }
        }
    }
}
