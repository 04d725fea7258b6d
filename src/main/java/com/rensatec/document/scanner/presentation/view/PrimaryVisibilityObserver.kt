/*
 * Boolean delegate that, after each assignment, puts the FrameView in its activeState when true
 * and its defaultState when false; the initial value applies neither.
 */
package com.rensatec.document.scanner.presentation.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PrimaryVisibilityObserver(
    initialValue: Boolean,
    private val view: FrameView
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.applyState(if (newValue) view.activeState else view.defaultState)
    }
}
