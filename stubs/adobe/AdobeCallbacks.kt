package com.adobe.marketing.mobile

/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served by
 * the registry): the callback and error types through which its extensions answer.
 */

/** Receives one answer of the SDK; null when it has none. */
fun interface AdobeCallback<in T> {
    fun call(value: T?)
}

/** An answer that can also fail with an [AdobeError]. */
interface AdobeCallbackWithError<in T> : AdobeCallback<T> {
    fun fail(error: AdobeError?)
}

/** Why the SDK could not answer. */
class AdobeError(val errorCode: Int, val errorName: String) {
    companion object {
        @JvmField
        val EXTENSION_NOT_INITIALIZED = AdobeError(11, "extension.not.initialized")
    }
}

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }
