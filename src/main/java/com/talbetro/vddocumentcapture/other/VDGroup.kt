package com.talbetro.vddocumentcapture.other

import androidx.annotation.Keep

/**
 * The country group of a document, by its ISO code (the part of a document id before the first
 * underscore, such as "ES"); a document of no known country has the group "XX".
 */
@Keep
class VDGroup private constructor(val isoCode: String) {

    override fun equals(other: Any?) = other is VDGroup && other.isoCode == isoCode

    override fun hashCode() = isoCode.hashCode()

    override fun toString() = isoCode

    companion object {
        @JvmStatic
        fun VDGroupFromIsoCode(isoCode: String?): VDGroup =
            VDGroup(if (isoCode.isNullOrBlank()) "XX" else isoCode.uppercase())
    }
}
