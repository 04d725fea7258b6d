/*
 * Publishes contentColor as LocalContentColor for icons and other readers, then hands off to
 * TextStyledContent, which colours the text the same way.
 */
package app.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Composable
fun ThemedContent(contentColor: State<Color>, contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) {
    CompositionLocalProvider(
        LocalContentColor provides contentColor.value
    ) {
        // The State itself is passed on rather than its value, so the inner composable reads it
        // where it is used.
        TextStyledContent(contentColor = contentColor, contentPadding = contentPadding, content = content)
    }
}
