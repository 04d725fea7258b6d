/*
 * Ratio delegate that sets the FrameView's dimensionRatio to width divided by height on each
 * assignment. The view's layout params must be ConstraintLayout params, and the starting
 * Ratio.DEFAULT is not applied until a value is set.
 */
package com.rensatec.document.scanner.presentation.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.rensatec.document.scanner.Ratio
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PrimaryRatioObserver(
    private val view: FrameView
) : ObservableProperty<Ratio>(Ratio.DEFAULT) {

    override fun afterChange(property: KProperty<*>, oldValue: Ratio, newValue: Ratio) {
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = (newValue.width / newValue.height).toString()
        }
    }
}
