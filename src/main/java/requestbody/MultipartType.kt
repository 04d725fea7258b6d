package requestbody

/**
 * The multipart subtypes a request body may have; [value] is the name a page sends.
 */
enum class MultipartType(val value: String) {
    MIXED("mixed"),
    ALTERNATIVE("alternative"),
    DIGEST("digest"),
    PARALLEL("parallel"),
    FORM("form-data");

    val mediaType: String
        get() = "multipart/$value"
}
