/*
 * Calls provide() on the use case's lazy callback, skipping the call when that value is null.
 */
package app.landing.sections

import com.rensatec.glomohybrid.landing.domain.usecase.RemoveUserDataUseCase

internal suspend fun paymentsCredentialsTask(useCase: RemoveUserDataUseCase) {
    useCase.lazyCallback.value?.provide()
}
