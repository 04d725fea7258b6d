package app.webview

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import org.koin.android.ext.android.getKoin

// Resolves the navigator from Koin when first needed.
internal class KoinRouterLazy(
    private val callbacks: ComponentCallbacks
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Each call asks Koin again; any caching is left to the lazy wrapper holding this function.
     */
    override fun invoke(): Any = callbacks.getKoin().get(Navigator::class)
}
