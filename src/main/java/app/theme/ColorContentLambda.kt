package app.theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes the themed content with the arguments it was first composed with
internal class ColorContentLambda(
    private val context: Context,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forces bit 0 in the changed flags so the recomposed content is not skipped.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        ThemeHost.ThemeContent(context, content, composer, updateChangedFlags(changed or 1), default)
}
