/*
 * Holds the dispatchers, a parent job and a service locator that the root checker actions share.
 */
package root.checker

import android.content.Context
import app.services.ServiceLocator
import component.ComponentContext
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

internal class RootCheckerComponent(context: Context) : ComponentContext() {

    companion object {
        const val VERSION: Int = 0
    }

    override val id: String = "component-root-checker"

    val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    val job: CompletableJob = Job()

    val deviceInfo: ServiceLocator = ServiceLocator(context)

    /**
     * Disposal cancels the job's children but not the job itself, so coroutines under it stop
     * while the job stays active.
     */
    override fun dispose() {
        super.dispose()
        job.cancelChildren()
    }

}
