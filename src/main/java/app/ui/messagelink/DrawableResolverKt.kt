package app.ui.messagelink

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import resourceids.getDrawableId
import app.settings.ResourceRef

/**
 * Resuelve un [ResourceRef] a un [Drawable] usando el [context].
 *
 * Prioridad:
 *  1. ID explícito → se usa directamente.
 *  2. Nombre → se resuelve el ID a partir del nombre.
 *  3. Ninguno, o ID igual a 0 → devuelve null.
 */
fun resolveDrawable(context: Context, ref: ResourceRef): Drawable? {
    // An explicit id wins even when a name is also set, and an id of 0 does not fall back to the
    // name.
    val resId = ref.id ?: ref.name?.let { it.getDrawableId(context) } ?: 0
    // 0 means nothing resolved, whether from no id and no name or from a name that was not found.
    if (resId == 0) return null
    return ContextCompat.getDrawable(context, resId)
}
