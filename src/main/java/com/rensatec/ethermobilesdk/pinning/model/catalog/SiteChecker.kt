/*
 * Holds four check flags for a site, each true unless set otherwise.
 */
package com.rensatec.ethermobilesdk.pinning.model.catalog

data class SiteChecker(
        val certificateTrust  : Boolean = true,
        val certificateDates : Boolean = true,
        val hostname : Boolean = true,
        val subdomain : Boolean = true
)
