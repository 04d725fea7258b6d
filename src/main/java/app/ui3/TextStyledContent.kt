/*
 * Applies the Material button text style, recoloured with the current contentColor, then lays the
 * content out through ButtonRowContent.
 */
package app.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Composable
fun TextStyledContent(contentColor: State<Color>, contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) {
    // Reading contentColor.value here makes this scope recompose whenever that State changes.
    ProvideTextStyle(
        value = MaterialTheme.typography.button.copy(
            color = contentColor.value
        )
    ) {
        ButtonRowContent(contentPadding = contentPadding, content = content)
    }
}
