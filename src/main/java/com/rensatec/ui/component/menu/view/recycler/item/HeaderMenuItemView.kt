/*
 * A checkable header row for the menu. It shows a title and up to three sub-lines taken from a
 * NavGroupItem. bind stores the item and applies its selected and enabled flags. It then sets the
 * title and uses bindLine to fill each line, choosing enabled and visibility from the state
 * strings found under the given key. Taps on the title view go to onSubHeaderClickListener. Taps
 * on the icon view go to headerThirdLineClickListener as a HeaderSubItem built from the right
 * item.
 */
package com.rensatec.ui.component.menu.view.recycler.item

import ui.accessibility.CustomActionsDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import android.widget.FrameLayout
import com.rensatec.ui.widget.BbvaTextView
import menu.view.HeaderViewHolder
import app.menu.view.ViewInitializer
import app.navigation3.HeaderSubItem
import app.navigation3.NavGroupItem
import app.navigation3.NavItem

internal class HeaderMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

        /**
         * Does nothing when the item has no right item or no listener is set. The HeaderSubItem
         * sent takes its text from the subtitle view as currently shown, not from the right item.
         */
        private fun dispatchThirdLineClick(item: NavGroupItem, owner: HeaderMenuItemView) {
            val rightItem = item.rightItem ?: return
            val writableListener = owner.headerThirdLineClickListener ?: return
            writableListener(
                HeaderSubItem(
                    id = rightItem.id,
                    text = owner.binding.subtitleView.text.toString(),
                    focusable = rightItem.focusable,
                    states = rightItem.states
                )
            )
        }

        /**
         * Handles a null view without effect. "disabled" keeps the view shown but not enabled,
         * "hidden" removes it from layout, and any other value, null included, makes it enabled
         * and visible.
         */
        private fun applyState(
            view: BbvaTextView?,
            state: String?
        ) {
            when (state) {
                "disabled" -> {
                    view?.isEnabled = false
                    view?.visibility = VISIBLE
                }

                "hidden" -> {
                    view?.isEnabled = false
                    view?.visibility = GONE
                }

                else -> {
                    view?.isEnabled = true
                    view?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * The first access builds the views through ViewInitializer. The cast throws if that returns
     * anything other than a HeaderViewHolder.
     */
    private val binding by lazy { ViewInitializer(context, this).invoke() as HeaderViewHolder }

    private var checked = false
    private var selectable: Boolean = true
    var item: NavItem? = null
        private set
    var onSubHeaderClickListener: ((NavGroupItem) -> Unit)? = null
    /** Whether a tap on the header closes the menu (as the private screen's header reaction does). */
    var closesMenuOnClick: Boolean = true
    var headerThirdLineClickListener: ((HeaderSubItem) -> Unit)? = null

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one slot, which is the size of CHECKED_STATE_SET, so the checked state can be
        // merged in.
        val extraSpace = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(extraSpace, CHECKED_STATE_SET)
        }
        return extraSpace
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // While selectable is false, the header is always stored as unchecked, whatever value is
        // passed. refreshDrawableState then rebuilds the drawable state through
        // onCreateDrawableState.
        this.checked = selectable && checked
        isSelected = this.checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    fun setHeaderTitleText(newHeaderText: String?) {
        binding.valueView.text = newHeaderText.orEmpty()
    }

    fun setSubheaderItemText(newHeaderText: String?) {
        binding.actionView.text = newHeaderText.orEmpty()
    }

    fun setThirdLineItemText(newHeaderText: String?) {
        binding.subtitleView.text = newHeaderText.orEmpty()
    }

    private fun bindLine(
        view: BbvaTextView?,
        line: HeaderSubItem?,
        key: String,
        arguments: Map<String, String>?
    ) {
        // A missing line hides its view, so a recycled row shows no leftover text.
        if (line == null) {
            view?.visibility = GONE
            return
        }
        view?.text = line.text
        if (view == null) return
        val platformState = arguments?.get(key)
        val lineState = line.states?.get(key)
        // The platform state sets enabled and visibility on the whole header, and the line state
        // then applies to the line view. For example, arguments {k: "disabled"} with line states
        // {k: "hidden"} leave the header visible but disabled, and the line view gone. A platform
        // "hidden" skips the line state.
        when(platformState) {
            "disabled" -> {
                isEnabled = false
                visibility = VISIBLE
                applyState(view, lineState)
            }
            "hidden" -> {
                isEnabled = false
                visibility = GONE
            }
            else -> {
                isEnabled = true
                visibility = VISIBLE
                applyState(view, lineState)
            }
        }
    }

    fun bind(item: NavGroupItem, key: String) {
        this.item = item
        // Selectable is updated before checked is applied, so checked is judged against this
        // item's selectable flag.
        selectable = item.visible
        isChecked = item.selected
        isFocusable = item.enabled

        binding.valueView.text = item.text
        // Applies the item-level state for the key to the title.
        applyState(binding.valueView, item.arguments?.get(key))

        // Resets the header before the lines are bound, because each non-null line then overwrites
        // these values. If every line is null, the header stays enabled and visible.
        isEnabled = true
        visibility = VISIBLE
        bindLine(binding.titleView, item.leftItem, key, item.arguments)
        bindLine(binding.actionView, item.centerItem, key, item.arguments)
        bindLine(binding.subtitleView, item.rightItem, key, item.arguments)

        // The icon triggers the third-line click, so it is shown exactly when the subtitle line is
        // shown.
        binding.iconView.visibility = binding.subtitleView.visibility
        accessibilityDelegate = CustomActionsDelegate(
            arrayOf(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK to item.subtitle.orEmpty())
        )
        binding.titleView.setOnClickListener { onSubHeaderClickListener?.invoke(item) }
        binding.iconView.setOnClickListener { dispatchThirdLineClick(item, this) }
    }
}
