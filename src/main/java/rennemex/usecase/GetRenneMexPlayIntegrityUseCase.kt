/*
 * Turns a Play Integrity request into a response by passing the request's nonce and cloud project
 * number to the repository. The token it gets back is wrapped in the response object. The
 * dispatcher is handed to the SuspendUseCase superclass.
 */
package rennemex.usecase

import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.RenneMexPlayIntegrityResponse
import device.request.RenneMexPlayIntegrityRequest
import kotlinx.coroutines.CoroutineDispatcher
import integrity.IntegrityComponent
import repository.PlayIntegrityRepository

internal class GetRenneMexPlayIntegrityUseCase(
    renneMexPlayIntegrityRepository: IntegrityComponent,
    ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<RenneMexPlayIntegrityRequest, RenneMexPlayIntegrityResponse>(ioDispatcher) {

    /**
     * The IntegrityComponent argument is assigned to a PlayIntegrityRepository reference, so that
     * type must implement the repository.
     */
    val repository: PlayIntegrityRepository = renneMexPlayIntegrityRepository

    override suspend fun doExecute(params: RenneMexPlayIntegrityRequest): RenneMexPlayIntegrityResponse {
        val playIntegrityToken = repository.checkIntegrity(params.nonce, params.cloudProjectNumber)
        return RenneMexPlayIntegrityResponse(playIntegrityToken)
    }

}
