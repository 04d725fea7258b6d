/*
 * Models an endpoint as a host and path, with one data subclass per HTTP method for delete, get
 * and post; host can be reassigned after construction, path cannot.
 */
package app.request

sealed class Endpoint(open var host: String, open val path: String) {

    /**
     * Generated equality checks the subclass, so a delete and a get endpoint with the same host
     * and path are not equal; toString is replaced to show the method.
     */
    data class DeleteEndpoint(override var host: String, override val path: String) : Endpoint(host, path) {
        override fun toString(): String = "Delete(host=$host, path=$path)"
    }

    data class GetEndpoint(override var host: String, override val path: String) : Endpoint(host, path) {
        override fun toString(): String = "Get(host=$host, path=$path)"
    }

    data class PostEndpoint(override var host: String, override val path: String) : Endpoint(host, path) {
        override fun toString(): String = "Post(host=$host, path=$path)"
    }

}
