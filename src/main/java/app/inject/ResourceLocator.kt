package app.inject

import app.resources2.ResourceHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Helper object to fetch resources using Koin
 */
internal object ResourceLocator : KoinComponent {
       private val resources: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
}
