/*
 * Contract for anything that can create a MutableNetworkRequest without arguments.
 */
package requestbuilder

import com.rensatec.network.model.request.MutableNetworkRequest

interface RequestProvider {
    fun create(): MutableNetworkRequest
}
