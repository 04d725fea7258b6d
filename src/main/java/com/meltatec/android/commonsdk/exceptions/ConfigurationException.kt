/*
 * Exception type whose required message string goes unchanged to the Exception constructor.
 */
package com.meltatec.android.commonsdk.exceptions

class ConfigurationException(message: String): Exception(message)
