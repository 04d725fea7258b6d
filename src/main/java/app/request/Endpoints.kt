package app.request

class Endpoints {

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var authEndpoint: Endpoint
    lateinit var postEndpoint: Endpoint
    lateinit var getEndpoint: Endpoint
    lateinit var deleteEndpoint: Endpoint
    lateinit var fileEndpoint: Endpoint
    lateinit var storeEndpoint: Endpoint

}
