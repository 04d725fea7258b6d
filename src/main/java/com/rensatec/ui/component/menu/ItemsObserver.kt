/*
 * A property delegate that holds an IconNavItem list and calls the view's refreshItems after every
 * assignment, even when the new list equals the old one.
 */
package com.rensatec.ui.component.menu

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.navigation3.IconNavItem

private class ItemsObserver(initial: List<IconNavItem>, private val view: SlideMenuView) :
    ObservableProperty<List<IconNavItem>>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<IconNavItem>,
        newValue: List<IconNavItem>
    ) {
        view.refreshItems()
    }
}
