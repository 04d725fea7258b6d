package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.BbvaThemeHost.LocalBbvaTheme

/*
 * TextStyles.kt's typography and linkColor in source form (that file holds them as the Compose
 * compiler emits them, on the library's obfuscated names, and stays out of the build), with the
 * sizes, line heights and weights it gives; their colours are the app theme's (BbvaColors): the
 * body and caption the main text, the title the primary text, a link the action text (pressed:
 * its pressed colour; disabled: at 40% alpha).
 */

@Composable
@ReadOnlyComposable
fun typography(): Typography {
    val text = LocalBbvaTheme.current.text
    return Typography(
        default = TextStyle(color = text.main.default, fontSize = 15.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal),
        link = TextStyle(color = text.action.default, fontSize = 15.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal),
        title = TextStyle(color = text.primary, fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Medium),
        caption = TextStyle(color = text.main.default, fontSize = 15.sp, lineHeight = 16.sp, fontWeight = FontWeight(350)),
    )
}

@Composable
@ReadOnlyComposable
fun linkColor(pressed: Boolean, enabled: Boolean = true): Color {
    val action = LocalBbvaTheme.current.text.action
    return when {
        !enabled -> action.default.copy(alpha = 0.4f)
        pressed -> action.pressed
        else -> action.default
    }
}
