package com.rensatec.ui.component.menu

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps the visible flag and the flip view's actual visibility in step.
 */
private class VisibilityObserver(initial: Boolean, private val view: SlideMenuView) :
    ObservableProperty<Boolean>(initial) {
    private fun isActuallyVisible(): Boolean = view.elementFlipView.visibility == View.VISIBLE
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Re-apply also when the flag is unchanged but the view's visibility disagrees with it
        if (oldValue != newValue) {
            view.applyVisibility(newValue)
        } else if (isActuallyVisible() != newValue) {
            view.applyVisibility(newValue)
        }
    }
}
