/*
 * Keeps a shortcuts view in step with its view model. observeState suspends while it collects the
 * view model's event channel and passes each new state to StateCollector, which rebuilds the
 * view's children. A ShortcutsStateObject state shows an animated skeleton. A Ready state shows
 * one horizontal row of up to four buttons, and tapping one fires the shortcut-tapped action on
 * the view model through ShortcutClickListener.
 */
package shortcuts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rensatec.component.ui.shortcuts.R
import com.rensatec.component.ui.shortcuts.ShortcutsSimpleView
import com.rensatec.ui.widget.RowButton
import com.rensatec.ui.widget.RowButtons
import com.rensatec.ui.widget.skeleton.Skeleton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.binding.applyImageSpec
import shortcuts.model.ShortcutsState

object ObserveStateContinuation {
    suspend fun observeState(view: ShortcutsSimpleView) {
        // receiveAsFlow leaves the channel open when the view stops collecting it, so the view can
        // collect it again when it is attached again. distinctUntilChanged skips equal
        // consecutive states, so the view is not rebuilt for a repeated state.
        view.viewModel.events.receiveAsFlow().distinctUntilChanged().collect(StateCollector(view))
    }

    class StateCollector<T> (private val view: ShortcutsSimpleView): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws ClassCastException for any value that is not a ShortcutsState; both
            // handled states begin with removeAllViews, so a new state replaces the earlier
            // children instead of stacking on them.
            when (val state = value as ShortcutsState) {
                is ShortcutsState.ShortcutsStateObject -> {
                    this.view.removeAllViews()
                    // Inflating with attachToRoot false returns the layout root, which must be a
                    // Skeleton for the cast to succeed, and leaves adding it to the view for a
                    // later step.
                    val skeletonView = (LayoutInflater.from(this.view.context).inflate(R.layout.view_skeleton_simple, this.view, false)
                        ?: throw NullPointerException("rootView")) as Skeleton
                    skeletonView.startAnimation()
                    this.view.addView(skeletonView)
                }
                is ShortcutsState.Ready -> {
                    val maxColumns = 4
                    val items = state.shortcutsConfiguration.items
                    this.view.removeAllViews()

                    val rowButtons = RowButtons(this.view.context)
                    rowButtons.setMaxButtons(maxColumns)
                    rowButtons.setOrientation(LinearLayout.HORIZONTAL)
                    rowButtons.setLayoutParams(
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    )

                    // Always builds exactly four slots: with two items, slots 0 and 1 get buttons
                    // and slots 2 and 3 are invisible; with six items, items 4 and 5 are never
                    // shown.
                    for (column in 0 until maxColumns) {
                        val shortcutItem = items.getOrNull(column)

                        val rowButton = RowButton(
                            this.view.context, null,
                            com.rensatec.ui.R.style.Widget_BBVA_Button_Row
                        )

                        if (shortcutItem == null) {
                            // Keeps the empty slot so the remaining buttons stay aligned.
                            (rowButton as View).setVisibility(View.INVISIBLE)
                        } else {
                            // The button label is the item label's text, empty when it has none.
                            rowButton.imageView.applyImageSpec(shortcutItem.icon)

                            rowButton.setText(shortcutItem.label.text?.value ?: "")

                            // Kind 0 makes the listener fire the shortcut-tapped action with this
                            // item's id on the view model.
                            rowButton.setOnClickListener(ShortcutClickListener(0, this.view, shortcutItem))
                        }

                        rowButtons.addView(rowButton)
                    }

                    this.view.addView(rowButtons)
                }
            }
        }
    }
}
