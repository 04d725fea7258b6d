package http

/**
 * The HTTP methods that the network client sends.
 */
enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE,
    HEAD
}
