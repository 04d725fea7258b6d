package network2

import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.network.model.request.MutableNetworkRequest
import security.tls.AkamaiSensorCallback
import http.HttpResponse
import kotlinx.coroutines.flow.Flow
import network.connection.ConnectionStatusEvent
import network.connection.ConnectionThreshold
import network.connection.HttpRequest

// =================================================================================================================//
// Interfaz unificada
// =================================================================================================================//
interface NetworkClient {
    /**
     * Both exceptions may be thrown when the request cannot be delivered.
     */
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    fun execute(request: HttpRequest): HttpResponse

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    fun executeWith(block: (MutableNetworkRequest) -> Unit): HttpResponse

    // ============================================================================================================
    // Devuelve un Flow que emite cambios de conectividad
    // ============================================================================================================
    fun observeStatus(limitSeconds: Long): Flow<ConnectionStatusEvent>

    /**
     * Registers a listener bounded by the given threshold.
     */
    fun addListener(thresholdMb: ConnectionThreshold)

    // ============================================================================================================
    // indica el estado del internet
    // ============================================================================================================
    fun isAvailable(): Boolean

    /**
     * Installs the callback used by the policy for later requests.
     */
    fun setPolicy(callback: AkamaiSensorCallback)
}
