/*
 * Builds a ServiceConfig whose path is the logs endpoint for the given namespace and mrId.
 */
package com.rensatec.semaas

class OmegaConfig(
    host: String,
    namespace: String,
    mrId: String,
    timeSpan: Int = 10,
    chunkSize: Int = 100
) : ServiceConfig(
    host,
    "/v1/ns/$namespace/mrs/$mrId/logs",
    timeSpan,
    chunkSize
)
