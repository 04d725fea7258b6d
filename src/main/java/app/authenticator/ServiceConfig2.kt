/*
 * Groups a service type, a NetworkClient and its Endpoints into one read-only value.
 */
package app.authenticator

import app.request.Endpoints
import app.request.ServiceType
import network2.NetworkClient

class ServiceConfig2(
    val serviceType: ServiceType,
    val networkWorker: NetworkClient,
    val endpoints: Endpoints
)
