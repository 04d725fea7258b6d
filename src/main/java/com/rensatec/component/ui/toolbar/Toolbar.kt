/*
 * A compat toolbar that gets a NavigationEvents view model from CellsViewModelProviders during
 * construction, keyed by its context and view id.
 */
package com.rensatec.component.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import providers.CellsViewModelProviders
import app.navigation2.NavigationEvents

class Toolbar : androidx.appcompat.widget.Toolbar {

    private val viewModel = CellsViewModelProviders.of(context, NavigationEvents::class.java, id)

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )
}
