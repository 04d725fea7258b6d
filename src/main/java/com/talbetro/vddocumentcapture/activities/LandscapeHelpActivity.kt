package com.talbetro.vddocumentcapture.activities

import display.DisplayOrientation

/**
 * Landscape version of [HelpActivity]
 */
class LandscapeHelpActivity : HelpActivity() {
    /**
     * Fixes the help screen to landscape.
     */
    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.LANDSCAPE
    }
}
