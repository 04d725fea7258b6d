package app.ui.theme

import androidx.compose.ui.unit.dp

object Spacing {
    // Spacing
    val small = 8.dp
    val medium = 16.dp
}
