/*
 * Embeds a Compose button grid in a classic View hierarchy. The button list and the per-row limit
 * sit in one immutable State snapshot held as Compose state. Each setter swaps in a copied
 * snapshot, which makes Content recompose with the new values.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.statusnotification.RowButtons
import app.theme.BbvaThemeHost.BbvaThemeContent
import com.rensatec.ui.R

public class GridButtons public constructor(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Backed by mutableStateOf, so assigning a new State invalidates Content and triggers
     * recomposition.
     */
    private var state: State by mutableStateOf(State())

    @Composable
    override fun Content() {
        BbvaThemeContent {
            RowButtons(
                buttons = state.buttons,
                maxPerRow = state.maxButtonsPerRow
            )
        }
    }

    public fun setMaxButtonsPerRow(maxButtonsPerRow: Int) {
        state = state.copy(maxButtonsPerRow = maxButtonsPerRow)
    }

    public fun setButtons(buttons: List<RowButton>) {
        state = state.copy(buttons = buttons)
    }

    public data class State(
        val buttons: List<RowButton> = emptyList(),
        val maxButtonsPerRow: Int = 4
    )

    /**
     * This runs after state is initialised because state is declared above it. The XML
     * maxButtonsPerRow value falls back to 4, and the attribute array is recycled once read.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridButtons, 0, 0)
        setMaxButtonsPerRow(typedArray.getInt(R.styleable.GridButtons_maxButtonsPerRow, 4))
        typedArray.recycle()
    }
}
