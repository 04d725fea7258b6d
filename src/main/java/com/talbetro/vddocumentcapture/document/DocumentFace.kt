package com.talbetro.vddocumentcapture.document

import androidx.annotation.Keep

/**
 * Enum defining the document face.
 */
@Keep
internal enum class DocumentFace {
    /**
     * Stored by ordinal in the view model, so reordering these constants changes how saved state
     * is read back.
     */
    OBVERSE,
    REVERSE
}
