/*
 * Reports whether root was detected by binding the root service; a result with no value counts as
 * not rooted.
 */
package root.checker

import app.result4.getOrNull
import rennemex.root.RootServiceBinder

internal class IsRootedAction(private val component: RootCheckerComponent) {
    suspend operator fun invoke(): Boolean {
        val result = RootServiceBinder(component.deviceInfo.system.context).bindRootService()
        return result.getOrNull() ?: false
    }
}
