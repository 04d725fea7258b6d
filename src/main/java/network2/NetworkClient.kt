/*
 * Defines the contract for a network client. It runs HTTP requests, either built beforehand as an
 * HttpRequest or filled in by the caller on a MutableNetworkRequest, and returns an HttpResponse.
 * It also exposes connectivity as a Flow of ConnectionStatusEvent polled with a given delay, plus
 * an availability check. setThreshold and addInterceptor configure the client rather than
 * returning data, so calls to them change what it holds for the other methods.
 */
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
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    fun execute(request: HttpRequest): HttpResponse

    /**
     * The caller fills in the request inside block instead of building an HttpRequest first; the
     * same two exceptions are declared.
     */
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    fun executeWith(block: (MutableNetworkRequest) -> Unit): HttpResponse

    // ============================================================================================================
    // Devuelve un Flow que emite cambios de conectividad
    // ============================================================================================================
    fun observeStatus(delayMillis: Long): Flow<ConnectionStatusEvent>

    /**
     * Sets the thresholds that the status events rate signal strength and speed by.
     */
    fun setThreshold(threshold: ConnectionThreshold)

    // ============================================================================================================
    // indica el estado del internet
    // ============================================================================================================
    fun isAvailable(): Boolean

    /**
     * Installs the interceptor for later requests.
     */
    fun addInterceptor(interceptor: AkamaiSensorCallback)
}
