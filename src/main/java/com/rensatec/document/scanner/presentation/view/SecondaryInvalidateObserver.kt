/*
 * Int delegate that invalidates the given FrameView after every assignment, including one with the
 * same value, so each change is redrawn.
 */
package com.rensatec.document.scanner.presentation.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SecondaryInvalidateObserver(initialValue: Int, private val view: FrameView) :
    ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        view.invalidate()
    }
}
