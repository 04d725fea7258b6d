package app.cells2

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.view.ContextThemeWrapper as ThemedContextWrapper

object ThemeWrapper {

    /**
     * A base that is already a ContextThemeWrapper or ThemedContextWrapper (an activity included)
     * is returned as is; any other context is wrapped with theme.
     */
    fun wrap(theme: Int, base: Context): Context =
        if (ContextThemeWrapper::class.java.isAssignableFrom(base::class.java) ||
            ThemedContextWrapper::class.java.isAssignableFrom(base::class.java)
        ) {
            base
        } else {
            ContextThemeWrapper(base, theme)
        }
}
