/*
 * Delegates the push unroll step to the use case's unrollPush call.
 */
package app.landing.sections

import com.rensatec.glomohybrid.landing.domain.usecase.RemoveUserDataUseCase

internal suspend fun unrollPushTask(useCase: RemoveUserDataUseCase) {
    useCase.unrollPush()
}
