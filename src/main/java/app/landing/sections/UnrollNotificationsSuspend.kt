package app.landing.sections

import com.rensatec.glomohybrid.landing.domain.usecase.RemoveUserDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the notification, inbox and push unroll tasks side by side and returns the last started job.
 */
fun CoroutineScope.unrollNotificationsSuspend(useCase: RemoveUserDataUseCase, key: String?): Job {
    // Each task runs in its own child coroutine, so none waits for another; only the push job is
    // returned, so joining it does not wait for the notification or inbox tasks.
    launch(context = useCase.contextProvider.taskContext()) { unrollNotificationTask(useCase, key) }
    launch(context = useCase.contextProvider.taskContext()) { unrollInboxTask(useCase) }
    return launch(context = useCase.contextProvider.taskContext()) { unrollPushTask(useCase) }
}
