/*
 * Contract for building a per-consumer configuration map from a consumer id.
 */
package gatewayconfig

interface ConsumerConfigProvider {

    fun configFor(consumerId: String): Map<String, Any>
}
