package com.talbetro.vddocumentcapture.other

import androidx.annotation.Keep
import com.zenratro.resource.LegacyIdUtil

/**
 * The document capture SDK's enumerations: the kind of each capture, the documents under their
 * legacy numeric ids, and the travel document formats.
 */
@Keep
object VDEnums {

    /** The side that a capture shows; a passport has only its obverse. */
    @Keep
    enum class VDCaptureType {
        VD_OBVERSE_WITHOUT_FLASH,
        VD_REVERSE_WITHOUT_FLASH,
        VD_OBVERSE_PASSPORT_WITHOUT_FLASH;

        val isObverse: Boolean get() = this != VD_REVERSE_WITHOUT_FLASH
        val isReverse: Boolean get() = this == VD_REVERSE_WITHOUT_FLASH
        val isPassport: Boolean get() = this == VD_OBVERSE_PASSPORT_WITHOUT_FLASH
    }

    /**
     * A document under its legacy numeric id (the ordinal), named by its document id where
     * [LegacyIdUtil] knows one; ids it doesn't know have no document id.
     */
    @Keep
    class VDDocumentType private constructor(ordinal: Int, name: String) :
        BackwardsCompatibleEnum<VDDocumentType>(ordinal, name, null) {

        fun getOrdinal(): Int = ordinal

        companion object {
            private val byId = HashMap<Int, VDDocumentType>()

            /** Stands for a document that the SDK can't tell. */
            @JvmField
            val VD_ERROR_DOCUMENT = VDDocumentType(-1, "VD_ERROR_DOCUMENT")

            /** The document type of a legacy id; each id gives one and the same instance. */
            @JvmStatic
            fun fromInt(legacyId: Int): VDDocumentType = synchronized(byId) {
                byId.getOrPut(legacyId) {
                    VDDocumentType(legacyId, LegacyIdUtil.getDocumentIdFromLegacyId(legacyId) ?: legacyId.toString())
                }
            }
        }
    }

    /** The ICAO travel document formats (ID-1, ID-2 and passport booklet sizes). */
    @Keep
    enum class VDDocumentTypeTravel {
        TD1,
        TD2,
        TD3
    }
}
