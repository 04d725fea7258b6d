/*
 * Portrait variant of DocumentClassificationActivity; start chooses it only when screenorientation
 * is PORTRAIT.
 */
package com.talbetro.vddocumentcapture.activities

import orientation.DisplayOrientation

/**
 * Portrait version of [DocumentClassificationActivity]
 */
internal class PortraitDocumentClassificationActivity : DocumentClassificationActivity() {
    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.PORTRAIT
    }
}
