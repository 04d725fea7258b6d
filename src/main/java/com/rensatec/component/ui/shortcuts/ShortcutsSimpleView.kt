/*
 * Lays out a horizontal row, centred, with side padding, and observes shortcut state on the main
 * scope while it is attached. The constructor starts the observation. Detaching cancels every
 * child job of the scope, and attaching launches a new one only if no child is still active.
 */
package com.rensatec.component.ui.shortcuts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import shortcuts.ui.ObserveStateContinuation
import shortcuts.ui.ShortcutEvents

class ShortcutsSimpleView : LinearLayout, CoroutineScope {

    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, DEFAULT_STYLE_RES)

    constructor(context: Context, attr: AttributeSet?, styleRes: Int) : super(
        context,
        attr,
        styleRes
    ) {
        val commonPadding = context.resources.getDimensionPixelSize(R.dimen.shortcuts_padding_m)
        setPadding(
            commonPadding,
            0, commonPadding, 0
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        launch {
            ObserveStateContinuation.observeState(this@ShortcutsSimpleView)
        }
    }

    val viewModel = ShortcutEvents()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // MainScope carries a job, so the lookup is not null, and != true also counts a missing
        // job as "no observer". This check stops the constructor's job from being duplicated on
        // the first attach.
        if (coroutineContext[Job]?.children?.any { it.isActive } != true) {
            launch {
                ObserveStateContinuation.observeState(this@ShortcutsSimpleView)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // cancelChildren leaves the scope's own job active, so later launches still run.
        coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_STYLE_RES: Int = 0
    }
}
