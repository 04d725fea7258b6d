package root.checker

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The device's own root check: runs [CheckLocalRootAction] on the root checker's job and answers
 * "action-rooted" or "action-not-rooted" on the main thread.
 */
class LocalRootDataSource(context: Context) {

    private val component = RootCheckerComponent(context)

    fun checkRoot(onResult: (String) -> Unit) {
        CoroutineScope(Dispatchers.Main + component.job).launch {
            CheckLocalRootAction(onResult, component)()
        }
    }
}
