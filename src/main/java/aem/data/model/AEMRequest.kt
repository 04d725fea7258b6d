/*
 * Pairs a host with a path to address a content request.
 */
package aem.data.model

data class AEMRequest(
    val host: String,
    val path: String,
)
