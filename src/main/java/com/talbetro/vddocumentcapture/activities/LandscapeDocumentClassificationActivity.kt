/*
 * Landscape variant of DocumentClassificationActivity; start chooses it for every
 * screenorientation value other than PORTRAIT.
 */
package com.talbetro.vddocumentcapture.activities

import orientation.DisplayOrientation

/**
 * Landscape version of [DocumentClassificationActivity]
 */
internal class LandscapeDocumentClassificationActivity : DocumentClassificationActivity() {
    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.LANDSCAPE
    }
}
