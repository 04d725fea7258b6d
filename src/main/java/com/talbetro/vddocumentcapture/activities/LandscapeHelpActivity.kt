/*
 * Gives HelpActivity a landscape variant by overriding getDisplayOrientation to return LANDSCAPE.
 */
package com.talbetro.vddocumentcapture.activities

import orientation.DisplayOrientation

/**
 * Landscape version of [HelpActivity]
 */
class LandscapeHelpActivity : HelpActivity() {
    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.LANDSCAPE
    }
}
