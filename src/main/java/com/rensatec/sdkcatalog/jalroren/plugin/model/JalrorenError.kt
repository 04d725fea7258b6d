/*
 * Base error that holds an idemiaCode string and a message, and exposes its private internalCode
 * as ErrorCode.code.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import errors.ErrorCode

open class JalrorenError(
    val idemiaCode: String = "-1",
    private val internalCode: Int,
    override val message: String,
) : ErrorCode {
    override val code: Int
        get() = internalCode
}
