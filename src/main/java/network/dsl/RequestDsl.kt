package network.dsl

import com.rensatec.network.model.request.MutableNetworkRequest

/**
 * A new request, filled in by the block.
 */
fun request(block: MutableNetworkRequest.() -> Unit): MutableNetworkRequest =
    MutableNetworkRequest().apply(block)

object RequestBuilder {
    @JvmStatic
    fun request(block: (MutableNetworkRequest) -> Unit): MutableNetworkRequest =
        MutableNetworkRequest().also(block)

    @JvmStatic
    fun build(initializer: (MutableNetworkRequest) -> Unit): MutableNetworkRequest = request(initializer)
}
