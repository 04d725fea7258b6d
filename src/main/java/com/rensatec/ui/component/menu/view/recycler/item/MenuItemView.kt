/*
 * A checkable menu row that shows an IconNavItem's icon and text. bind stores the item, applies
 * its selected, enabled and hidden flags, and chooses enabled and visibility from the item's
 * argument for the given key. The checked state depends on the bound item, so bind assigns the
 * item before it applies selected. The theme color read in init tints both the text and the icon.
 */
package com.rensatec.ui.component.menu.view.recycler.item

import ui.accessibility.CustomActionsDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rensatec.ui.component.menu.R
import databinding.MenuItemBinding
import app.ui.binding.applyImageSpec
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.navigation3.IconNavItem

internal class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), Checkable
{
    // Every assignment sets the visibility of the binding's a view to the new value. The initial
    // false is not applied until isFeatured is first assigned.
    private class FeaturedObserver(
        initial: Boolean,
        private val view: MenuItemView
    ) : ObservableProperty<Boolean>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            view.binding.a.isVisible = newValue
        }
    }

    override fun getAccessibilityClassName(): String = Button::class.java.name

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    // The first access inflates the layout into this view. The init block triggers it by reading
    // the binding.
    private val binding by lazy { MenuItemBinding.inflate(LayoutInflater.from(context), this) }
    var item: IconNavItem? = null
        private set
    private var checked = false
    private var isFeatured by FeaturedObserver(false, this)

    init {
        val themeAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MenuItemView,
            defStyleAttr,
            defStyleRes
        )
        try {
            // Without a themeColor attribute, the text color and image tint stay as the layout
            // defines them.
            themeAttributes.getColorStateList(R.styleable.MenuItemView_themeColor)?.also {
                binding.c.setTextColor(it)
                binding.b.imageTintList = it
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if applying the color throws.
            themeAttributes.recycle()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val extraSpace = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size)
        if (checked) {
            mergeDrawableStates(extraSpace, CHECKED_STATE_SET)
        }
        return extraSpace
    }

    override fun setChecked(checked: Boolean) {
        // Stays unchecked while no item is bound or the bound item is not visible. For example,
        // selected true on an item with visible false gives isChecked false and isSelected false.
        this.checked = item?.visible == true && checked
        isSelected = this.checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    fun bind(item: IconNavItem, key: String?) {
        this.item = item

        accessibilityDelegate = CustomActionsDelegate(
            arrayOf(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK to item.subtitle.orEmpty())
        )
        isChecked = item.selected
        isFocusable = item.enabled
        binding.b.applyImageSpec(item.icon)
        binding.c.text = item.text
        binding.c.contentDescription = item.subtitle
        // The binding view behind isFeatured follows item.hidden, shown when hidden is true.
        isFeatured = item.hidden

        // A null key or a missing argument falls through to the else branch, so the row is enabled
        // and visible. "hidden" removes the row from layout, and "disabled" keeps it shown but not
        // enabled.
        when(key?.let { item.arguments?.get(it) }) {
            "disabled" -> {
                isEnabled = false
                visibility = VISIBLE
            }
            "hidden" -> {
                isEnabled = false
                visibility = GONE
            }
            else -> {
                isEnabled = true
                visibility = VISIBLE
            }
        }
    }
}
