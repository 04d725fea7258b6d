/*
 * Gives SydeVioTutorialActivity a portrait variant by overriding getDisplayOrientation to return
 * PORTRAIT.
 */
package com.talbetro.vddocumentcapture.activities

import orientation.DisplayOrientation

/**
 * Portrait version of [SydeVioTutorialActivity]
 */
class PortraitSydeVioTutorialActivity : SydeVioTutorialActivity() {
    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.PORTRAIT
    }
}
