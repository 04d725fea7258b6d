package browsermodel

/** How the in-app browser loads a request's page: GET, or POST with the request's data. */
enum class HttpMethod {
    GET,
    POST
}
