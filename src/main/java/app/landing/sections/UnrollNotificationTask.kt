/*
 * Sends an unroll-notifications request for the given key through the store's worker on the IO
 * dispatcher. It returns silently when the key or the store is absent.
 */
package app.landing.sections

import app.coroutines.IoDispatcher
import com.rensatec.glomohybrid.landing.domain.usecase.RemoveUserDataUseCase
import kotlinx.coroutines.withContext
import notifications.UnrollNotificationsRequest

internal suspend fun unrollNotificationTask(useCase: RemoveUserDataUseCase, key: String?) {
    val resolvedKey = key ?: return

    val store = useCase.lazyStore.value ?: return
    val worker = store.lazyWorker.value
    // A missing config, host or applicationId throws IllegalArgumentException instead of returning
    // quietly.
    val host = store.config?.host ?: throw IllegalArgumentException("Required value was null.")
    val appId = store.config?.applicationId ?: throw IllegalArgumentException("Required value was null.")
    val unrollRequest = UnrollNotificationsRequest(host, resolvedKey, appId)
    withContext(IoDispatcher.io) { worker.execute(unrollRequest) }
}
