/*
 * Gives HelpActivity a portrait variant by overriding getDisplayOrientation to return PORTRAIT.
 */
package com.talbetro.vddocumentcapture.activities

import orientation.DisplayOrientation

/**
 * Portrait version of [HelpActivity]
 */
class PortraitHelpActivity : HelpActivity() {
    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.PORTRAIT
    }
}
