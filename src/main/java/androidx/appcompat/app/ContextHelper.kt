package androidx.appcompat.app

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle owner behind a view's context: the context itself, or the first of its base
 * contexts that is one (an activity wrapped in theme wrappers).
 */
object ContextHelper {

    @JvmStatic
    fun getOwner(context: Context): LifecycleOwner =
        context.lifecycleOwner ?: throw IllegalStateException("No lifecycle owner behind $context")
}

/** The lifecycle owner behind this context, or null when none of its wrappers is one. */
val Context.lifecycleOwner: LifecycleOwner?
    get() {
        var current: Context? = this
        while (current != null) {
            if (current is LifecycleOwner) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
