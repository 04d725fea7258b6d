package com.talbetro.vddocumentcapture.other

import com.zenratro.resource.LegacyIdUtil

internal object DocumentIdConverter {

    /**
     * Converts a list of [VDEnums.VDDocumentType] into document ids, relying on LegacyIdUtil class
     * to associate each legacy value to its representation as a String. Values without an id are skipped.
     */
    @JvmStatic
    fun toDocumentIds(documentsEnums: List<VDEnums.VDDocumentType>): ArrayList<String> {
        // An empty input list yields an empty list, never null.
        val documents = ArrayList<String>()

        documentsEnums.forEach { documentType ->
            val documentId = LegacyIdUtil.getDocumentIdFromLegacyId(documentType.getOrdinal())
            // Types that LegacyIdUtil cannot map are dropped, so the result may be shorter than
            // the input and indexes need not line up.
            if (documentId != null)
                documents.add(documentId)
        }

        return documents
    }
}
