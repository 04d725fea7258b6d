/*
 * Gives SydeVioTutorialActivity a landscape variant by overriding getDisplayOrientation to return
 * LANDSCAPE.
 */
package com.talbetro.vddocumentcapture.activities

import orientation.DisplayOrientation

/**
 * Landscape version of [SydeVioTutorialActivity]
 */
class LandscapeSydeVioTutorialActivity : SydeVioTutorialActivity() {

    override fun getDisplayOrientation(): DisplayOrientation {
        return DisplayOrientation.LANDSCAPE
    }
}
