package app.aem2

/**
 * Exception class for when the content data from AEM is empty
 */
data class AEMEmptyContentException(
    override val message: String? = "AEM content data it's empty",
) : Throwable()
