/*
 * Exception type whose constructor requires a message string and passes it to Exception.
 */
package com.meltatec.android.commonsdk.collection.exceptions

class CollectorNotFoundException(message: String): Exception(message)
