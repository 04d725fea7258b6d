package util

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/** [context] with the theme [theme] laid over its own. */
fun overrideTheme(@StyleRes theme: Int, context: Context): Context = ContextThemeWrapper(context, theme)
