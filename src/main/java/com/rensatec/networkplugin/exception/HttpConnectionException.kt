/*
 * Defines a bare exception type with no message, cause or extra state.
 */
package com.rensatec.networkplugin.exception

class HttpConnectionException : Exception()
