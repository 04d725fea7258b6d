/*
 * Holds the service type, network client and endpoints and builds a data source holder from them.
 */
package app.network2

import app.authenticator.ServiceConfig2
import app.media3.DataSourceHolder
import app.request.Endpoints
import app.request.ServiceType
import network2.NetworkClient

class NetworkConfig(
  serviceType: ServiceType.AsoServiceType,
  networkWorker: NetworkClient,
  endpoints: Endpoints
) {

  /**
   * The constructor accepts only AsoServiceType but exposes it as the wider ServiceType.
   */
  val serviceType: ServiceType = serviceType
  val networkWorker = networkWorker
  val endpoints = endpoints
  /**
   * Built once on first access and reused afterwards; it wraps these same worker and endpoint
   * instances.
   */
  val repository by lazy {
    DataSourceHolder(ServiceConfig2(serviceType, networkWorker, endpoints))
  }

}
