package f80

import android.content.Context
import app.theme3.ColorResolver
import com.rensatec.ui.R

/**
 * The colour scheme of a skeleton's placeholders (the preloaderColorStyle attribute, by index);
 * AMBIENT, the default, takes the theme's skeleton loader colour.
 */
enum class PreloaderColorStyle(private val colorAttr: Int) {
    AMBIENT(R.attr.color_ui_system_skeleton_loader);

    fun resolveColor(context: Context): Int = ColorResolver.resolveThemeColor(colorAttr, context)

    /** The style at an attribute's index; an index with no style gives the default. */
    object ByIndex {
        fun get(index: Int): PreloaderColorStyle = entries.getOrElse(index) { AMBIENT }
    }

    companion object {
        val byIndex = ByIndex
    }
}
