/*
 * Shows a themed list modal whose visibility and items follow NativeListModalState: `applyState`
 * hides the view for every state except Ready. On construction it sets the background color from
 * styled attributes, adds a divider to the list and starts state observation in its own
 * main-thread coroutine scope. In Ready, the configuration's values go into the view model with
 * their selected flags, and a new adapter is built over that view model. `addNativeListCallback`
 * wraps item taps so the caller's callback runs first, then the state may move to Finished.
 */
package com.rensatec.showinfo.velroto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rensatec.showinfo.R
import com.rensatec.showinfo.velroto.modal.NativeListModalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import velroto.NativeListModalViewModel
import velroto.observeState
import com.rensatec.showinfo.velroto.modal.Item
import nativemodalbinding.NativeListModalBinding
import nativemodaldivider.DividerDecoration
import app.velroto.VelroToListAdapter

class NativeListModalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    ContextThemeWrapper(context, R.style.NativeListModal), attrs, defStyleAttr
), CoroutineScope {

    /**
     * Each view gets its own MainScope, so the work launched in init runs on the main thread.
     */
    override val coroutineContext = MainScope().coroutineContext

    val viewModel = NativeListModalViewModel()
    private val binding = NativeListModalBinding.inflate(
        LayoutInflater.from(this.context),
        this,
    )

    private val recycler
        get() = binding.nativeListModalList

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.NativeListModal, defStyleAttr, NO_FLAGS,
        ).apply {
            // The typed array has to be recycled, and the finally block does that even when
            // reading the color throws.
            try {
                setBackgroundColor(
                    getColor(
                        R.styleable.NativeListModal_nativeListModal_dialogBackground,
                        ContextCompat.getColor(
                            this@NativeListModalView.context, R.color.native_list_modal_dialog_background,
                        ),
                    )
                )
            } finally {
                recycle()
            }
        }

        // Swallows taps so they don't fall through the modal
        setOnClickListener { }

        // If the drawable cannot be loaded, the chain stops at null and no divider is added.
        ContextCompat.getDrawable(this.context, R.drawable.divider)
            ?.let(::DividerDecoration)
            ?.let(recycler::addItemDecoration)

        launch { observeState(this@NativeListModalView) }
    }

    /** Whether the chosen item's callback is set. */
    var isAdded = false
        private set

    /** Hands the tapped item to [callback]; the modal then finishes when it is to close. */
    fun addNativeListCallback(callback: (Item) -> Unit) {
        isAdded = true
        // This replaces any earlier callback. `dismissModal` is read at tap time, so Finished is
        // set only if it is true then.
        viewModel.clickedOnItem = { item ->
            callback(item)
            if (viewModel.dismissModal) viewModel.updateState(NativeListModalState.Finished)
        }
    }

    companion object {
        fun applyState(view: NativeListModalView, state: NativeListModalState) = with(view) {
            when (state) {
                is NativeListModalState.Loading, NativeListModalState.Idle, NativeListModalState.Error,
                NativeListModalState.Finished -> {
                    visibility = GONE
                }

                is NativeListModalState.Ready -> {
                    visibility = VISIBLE
                    state.nativeListModalConfiguration?.run {
                        // This marks only the items whose tag equals selected, for example
                        // selected "b" with tags a, b, c flags only b. A null selected clears
                        // every flag, and null values give an empty list.
                        viewModel.items = values?.let {
                            selected.let { selected ->
                                it.map { item ->
                                    item.apply { this.selected = selected != null && selected == item.tag }
                                }
                            }
                        } ?: emptyList()
                    }

                    recycler.adapter = VelroToListAdapter(viewModel)
                }
            }
        }

        /**
         * This is passed as defStyleRes, and zero means no default style resource.
         */
        private const val NO_FLAGS = 0
    }
}
