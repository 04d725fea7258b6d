/*
 * Groups six endpoints for register, auth, list and delete steps; reading any before assignment
 * throws.
 */
package app.request

class Endpoints {

    lateinit var registerInitEndpoint: Endpoint
    lateinit var deleteEndpoint: Endpoint
    lateinit var listEndpoint: Endpoint
    lateinit var registerFinishEndpoint: Endpoint
    lateinit var authInitEndpoint: Endpoint
    lateinit var authFinishEndpoint: Endpoint

}
