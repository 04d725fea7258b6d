/*
 * A closed set of force-update intents, with Update as its only case.
 */
package com.rensatec.glomohybrid.infoscreen.webView.force

sealed class ForceUpdateIntent {
    object Update : ForceUpdateIntent()
}
