package com.rensatec.ui.component.menu.view.recycler.item

import ui.accessibility.CustomActionsDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import android.widget.FrameLayout
import com.rensatec.ui.widget.BbvaTextView
import databinding.HeaderViewHolder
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
         * Does nothing when the item has no right line or no listener is set; the reported text is
         * what the third line shows now, not the item's original text.
         */
        private fun dispatchThirdLineClick(item: NavGroupItem, owner: HeaderMenuItemView) {
            val rightItem = item.rightItem ?: return
            val writableListener = owner.headerThirdLineClickListener ?: return
            writableListener(
                HeaderSubItem(
                    id = rightItem.id,
                    text = owner.binding.b.text.toString(),
                    focusable = rightItem.focusable,
                    states = rightItem.states
                )
            )
        }

        /**
         * Maps a state string to enabled and visibility; null or any unknown value means enabled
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

    private val binding by lazy { HeaderViewHolder.inflate(LayoutInflater.from(context), this) }

    private var checked = false
    private var selectable: Boolean = true
    var item: NavItem? = null
        private set
    var onSubHeaderClickListener: ((NavGroupItem) -> Unit)? = null
    var headerThirdLineClickListener: ((HeaderSubItem) -> Unit)? = null

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so the checked state can be merged without overflowing the
        // array.
        val extraSpace = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(extraSpace, CHECKED_STATE_SET)
        }
        return extraSpace
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // A non-selectable header can never become checked, whatever is requested.
        this.checked = selectable && checked
        isSelected = this.checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    fun setHeaderTitleText(newHeaderText: String?) {
        binding.d.text = newHeaderText.orEmpty()
    }

    fun setSubheaderItemText(newHeaderText: String?) {
        binding.e.text = newHeaderText.orEmpty()
    }

    fun setThirdLineItemText(newHeaderText: String?) {
        binding.b.text = newHeaderText.orEmpty()
    }

    /**
     * A missing line is hidden. Otherwise the item-level state for the key governs the whole
     * header view, and the line's own state then applies to this line unless the header is hidden.
     */
    private fun bindLine(
        view: BbvaTextView?,
        line: HeaderSubItem?,
        key: String,
        arguments: Map<String, String>?
    ) {
        if (line == null) {
            view?.visibility = GONE
            return
        }
        view?.text = line.text
        if (view == null) return
        val platformState = arguments?.get(key)
        val lineState = line.states?.get(key)
        // These assignments set the header view itself, not the line view, so the last bound line
        // decides the header's enabled state and visibility.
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
        // Checked is applied before selectable is updated, so it is judged against the previous
        // item's selectable flag.
        isChecked = item.selected
        selectable = item.visible
        isFocusable = item.enabled

        binding.d.text = item.text
        // Passes the key itself as the state, so the title is disabled or hidden only when the key
        // equals one of those state strings.
        applyState(binding.d, key)

        bindLine(binding.a, item.leftItem, key, item.arguments)
        bindLine(binding.e, item.centerItem, key, item.arguments)
        bindLine(binding.b, item.rightItem, key, item.arguments)

        // The view at c follows the third line's visibility and receives its clicks.
        binding.c.visibility = binding.b.visibility
        accessibilityDelegate = CustomActionsDelegate(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK to item.subtitle
        )
        binding.a.setOnClickListener { onSubHeaderClickListener?.invoke(item) }
        binding.c.setOnClickListener { dispatchThirdLineClick(item, this) }
    }
}
