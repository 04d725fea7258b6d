/*
 * An exception that carries an optional message and adds no other behaviour.
 */
package com.rensatec.appsflyer

internal class AppsFlyerResponseException(message: String?) : Exception(message)
