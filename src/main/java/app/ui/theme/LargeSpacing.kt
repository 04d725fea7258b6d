package app.ui.theme

import androidx.compose.ui.unit.dp

object LargeSpacing {
    /**
     * Kept apart from Spacing, one step of 8 dp above medium.
     */
    val large = 24.dp
}
