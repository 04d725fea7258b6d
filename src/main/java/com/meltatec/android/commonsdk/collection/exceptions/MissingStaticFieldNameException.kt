/*
 * Exception type that takes one required message and hands it to Exception.
 */
package com.meltatec.android.commonsdk.collection.exceptions

class MissingStaticFieldNameException(message: String): Exception(message)
