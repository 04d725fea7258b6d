/*
 * Launches the payments credentials task in the use case's task context and returns the launched
 * Job.
 */
package app.landing.sections

import com.rensatec.glomohybrid.landing.domain.usecase.RemoveUserDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.unrollPaymentsCredentialsSuspend(useCase: RemoveUserDataUseCase) = launch(context = useCase.contextProvider.taskContext()) {
    paymentsCredentialsTask(useCase)
}
