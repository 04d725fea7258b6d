package app.cells2

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.view.ContextThemeWrapper as ThemedContextWrapper

object ThemeWrapper {

    /**
     * A base of exactly ContextThemeWrapper or ThemedContextWrapper, or a superclass of one, is
     * returned as is; any other context, subclasses included, is wrapped with theme.
     */
    fun wrap(theme: Int, base: Context): Context =
        if (base::class.java.isAssignableFrom(ContextThemeWrapper::class.java) ||
            base::class.java.isAssignableFrom(ThemedContextWrapper::class.java)
        ) {
            base
        } else {
            ContextThemeWrapper(base, theme)
        }
}
