package com.rensatec.semaas

/**
 * Shared settings for a service; host and path also name its on-disk cache file.
 */
open class ServiceConfig(
    val host: String,
    val path: String,
    val timeSpan: Int,
    val chunkSize: Int
)
