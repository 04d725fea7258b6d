/*
 * Exception with fixed code 0, null message and null cause, so every instance is
 * indistinguishable; the constructor is protected, so only subclasses can create one.
 */
package com.rensatec.ethermobilesdk.sslpinning.exception

import com.rensatec.sl.ar.android.sslpinning.exception.InitializationException

class RepositoryInitializationException protected constructor() : InitializationException(0, null) {

    override val message: String?
        get() = null

    override val cause: Throwable?
        get() = null

    // All instances carry the same fixed state, so any two are equal
    override fun equals(other: Any?): Boolean =
            this === other || other is RepositoryInitializationException

    /**
     * A constant zero keeps hashCode consistent with the type-only equals.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "RepositoryInitializationException(code=0, message=null, cause=null)"
}
