/*
 * Reads Dispatchers.Main once, when the object is first used, and keeps that value.
 */
package text.style

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal object MainDispatcherHolder {
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
