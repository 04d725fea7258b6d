/*
 * Settings that SEMaaS hands to the remote access-token source as its config.
 */
package com.rensatec.semaas

class TokenConfig(
    val host: String,
    val consumerId: String,
    val validationPolicy: String,
)
