/*
 * Delegates the inbox unroll step to the use case's unrollInbox call.
 */
package app.landing.sections

import com.rensatec.glomohybrid.landing.domain.usecase.RemoveUserDataUseCase

internal suspend fun unrollInboxTask(useCase: RemoveUserDataUseCase) {
    useCase.unrollInbox()
}
