/*
 * Stepped loader view that reads its type, enter and exit animations, messages and secondary
 * message from style attributes. Some of these values go into a StepperViewModel and the rest into
 * its own fields. Live data from the view model can later override each of these. All drawing is
 * delegated to a ViewBehavior: SpinnerLoaderRenderer for the spinner style, LottieLoaderRenderer
 * otherwise. Every handler passes it the binding of inflated child views and the current
 * animations. Show, next step, last step, hide and connectivity events from the view model are
 * routed to those handlers, and attaching to a window runs setupLoader. The init order matters.
 * The behavior exists before any handler can run, and the binding is built before the event
 * observers are registered.
 */
package com.rensatec.component.ui.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.ContextHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import animation.AnimationRef
import app.literal.literalValue
import loader.LottieLoaderRenderer
import loader.SpinnerLoaderRenderer
import behavior.ViewBehavior
import com.airbnb.lottie.LottieAnimationView
import com.rensatec.ui.widget.BbvaTextView
import databinding.LoaderBinding
import providers.CellsViewModelProviders
import ui.viewmodel.LoaderStyle
import ui.viewmodel.StepperViewModel
import views.ChildViews
import kotlin.properties.Delegates

class LoaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by id, which the View superclass constructor has already read from the XML attributes
     * when this initializer runs.
     */
    private val viewModel =
        CellsViewModelProviders.of(context, StepperViewModel::class.java, id) as StepperViewModel

    /**
     * Reading this before assignment throws IllegalStateException, so init assigns it through
     * createBehavior before any handler or attach can run.
     */
    private var behavior by Delegates.notNull<ViewBehavior>()
    private val binding: LoaderBinding
    /**
     * Replaced in init by the attribute values. Either half can later be replaced through the
     * enterAnimation or exitAnimation live data.
     */
    var animations = AnimationRef(-1, -1)
    private var loaderType: LoaderStyle

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.LoaderView, defStyleAttr, R.style.LoaderView
        )
        // A missing type attribute or 0 gives Spinner, and any other integer, such as 1, gives
        // Loader.
        val loader = if (typedArray.hasValue(R.styleable.LoaderView_loaderView_type))
            typedArray.getInt(R.styleable.LoaderView_loaderView_type, 0)
        else 0
        loaderType = when (loader) {
            0 -> LoaderStyle.Spinner
            else -> LoaderStyle.Loader
        }
        // Runs here because createBehavior reads the loaderType set just above.
        createBehavior()
        // A missing animation attribute yields 0 for that side.
        val enterAnimationId =
            if (typedArray.hasValue(R.styleable.LoaderView_loaderView_enterAnimation)) typedArray.getResourceId(
                R.styleable.LoaderView_loaderView_enterAnimation, 0
            ) else 0
        val exitAnimationId =
            if (typedArray.hasValue(R.styleable.LoaderView_loaderView_exitAnimation)) typedArray.getResourceId(
                R.styleable.LoaderView_loaderView_exitAnimation, 0
            ) else 0
        animations = AnimationRef(enterAnimationId, exitAnimationId)

        // Each message becomes one step, and a missing attribute leaves no steps.
        viewModel.steps = if (typedArray.hasValue(R.styleable.LoaderView_loaderView_messages)) {
            typedArray.getTextArray(
                R.styleable.LoaderView_loaderView_messages
            ).toList()

        } else {
            emptyList()
        }
        viewModel.statusMessage = if (typedArray.hasValue(R.styleable.LoaderView_loaderView_secondaryMessage)) (typedArray.getString(
            R.styleable.LoaderView_loaderView_secondaryMessage
        )) else null
        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // used again.
        typedArray.recycle()


        // Replaces the renderer at runtime, so later handler calls go to the new one, while
        // loaderType keeps its attribute value.
        viewModel.liveData<LoaderStyle>("type")
            .observe(ContextHelper.getOwner(this.context)) {
                behavior = when (it) {
                    LoaderStyle.Spinner -> SpinnerLoaderRenderer(viewModel = viewModel)
                    LoaderStyle.Loader -> LottieLoaderRenderer(viewModel = viewModel)
                }

            }
        // Each animation is updated on its own, and the other half is kept from the current value.
        viewModel.liveData<Int>("enterAnimation")
            .observe(ContextHelper.getOwner(this.context)) { animations = AnimationRef(it, animations.exitAnimation) }
        viewModel.liveData<Int>("exitAnimation")
            .observe(ContextHelper.getOwner(this.context)) {
                animations = AnimationRef(animations.enterAnimation, it)
            }
        // The pages give each text as a property map (its text under "value").
        viewModel.liveData<List<Any?>>("messages")
            .observe(ContextHelper.getOwner(this.context)) { viewModel.steps = it.mapNotNull { m -> literalValue(m) as? CharSequence } }
        // A value that literalValue turns into null clears the status message.
        viewModel.liveData<Any?>("secondaryMessage")
            .observe(ContextHelper.getOwner(this.context)) { viewModel.statusMessage = literalValue(it)?.toString() }

        LayoutInflater.from(context).inflate(R.layout.layout_loaderview, this)
        // Every view of the layout must be present, guidelines included
        val loaderContainer = ChildViews.find<RelativeLayout>(this, R.id.cardContainer)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.cardContainer)}")
        // The guidelines are only checked for presence and are not kept in the binding.
        ChildViews.find<Guideline>(this, R.id.fixedGuideline)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.fixedGuideline)}")
        ChildViews.find<Guideline>(this, R.id.halfVerticalGuideline)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.halfVerticalGuideline)}")
        // Collects the views every renderer call works on. All lookups above succeeded, so none of
        // these is null.
        binding = LoaderBinding(
            view = this,
            loaderContainer = loaderContainer,
            loaderLottieView = ChildViews.find<LottieAnimationView>(this, R.id.loaderLottieView) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.loaderLottieView)}"),
            failLottieView = ChildViews.find<LottieAnimationView>(this, R.id.lockLottieView) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.lockLottieView)}"),
            messageLabel = ChildViews.find<BbvaTextView>(this, R.id.messageLabel) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.messageLabel)}"),
            nextMessageLabel = ChildViews.find<BbvaTextView>(this, R.id.nextMessageLabel) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.nextMessageLabel)}"),
            secondaryMessageLabel = ChildViews.find<BbvaTextView>(this, R.id.secondaryMessageLabel) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.secondaryMessageLabel)}")
        )

        // Registered after the binding exists because every handler passes it on. With no owner
        // from the context, none of these events is observed.
        lifecycleOwner?.let { owner ->
            viewModel.showProperty.observe(owner, this@LoaderView::showHandler)
            viewModel.nextStepProperty.observe(
                owner, this@LoaderView::nextStepHandler
            )
            viewModel.lastStepProperty.observe(
                owner, this@LoaderView::lastStepHandler
            )
            viewModel.hideProperty.observe(owner, this@LoaderView::hideHandler)
            viewModel.showConnectivityProperty.observe(
                owner, this@LoaderView::showConnectivityHandler
            )
            viewModel.hideConnectivityProperty.observe(
                owner, this@LoaderView::hideConnectivityHandler
            )
        }
    }

    /**
     * Re-evaluated on each access from the current context.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = ContextHelper.getOwner(context)

    /**
     * Requires a non-null message, since a null value throws a NullPointerException here.
     */
    private fun nextStepHandler(message: Any?) = with(behavior) {
        nextMessage(binding, message!!)
    }

    private fun lastStepHandler(message: Any?) = with(behavior) {
        lastMessage(binding, animations, message!!)
    }

    /**
     * The event value is ignored, and only its arrival triggers the appear animation.
     */
    private fun showHandler(message: Any?) = with(behavior) {
        loaderDidAppear(binding, animations)
    }

    private fun hideHandler(message: Any?) = with(behavior) {
        hideLoader(binding, animations)
    }

    /**
     * Unlike the step handlers, the value is passed on even when null.
     */
    private fun showConnectivityHandler(message: Any?) = with(behavior) {
        showConnectivity(binding, animations, message)
    }

    private fun hideConnectivityHandler(event: Any?) = with(behavior) {
        hideConnectivity(binding)
    }

    /**
     * Rebuilds the renderer from loaderType, replacing any renderer chosen through the type live
     * data.
     */
    fun createBehavior() {
        behavior = when (loaderType) {
            LoaderStyle.Spinner -> {
                SpinnerLoaderRenderer(viewModel)
            }

            LoaderStyle.Loader -> {
                LottieLoaderRenderer(viewModel)
            }
        }
    }

    /**
     * Runs on every attach with the animations current at that moment, so attribute or live data
     * changes made before attaching are used.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(behavior) {
            setupLoader(binding, animations)
        }
    }

    companion object {
        /** Shows [message] as the loader's next step, with its step animation. */
        @JvmStatic
        fun updateMessageWithAnimation(view: LoaderView, message: String) = view.nextStepHandler(message)
    }
}
