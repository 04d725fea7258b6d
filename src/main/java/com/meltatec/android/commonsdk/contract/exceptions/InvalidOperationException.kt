/*
 * Exception type built with no arguments, so its message and cause stay null.
 */
package com.meltatec.android.commonsdk.contract.exceptions

class InvalidOperationException: Exception()
