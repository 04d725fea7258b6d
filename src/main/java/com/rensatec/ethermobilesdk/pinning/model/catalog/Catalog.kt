/*
 * Holds a list of sites and picks the one for a host, where an exact site match beats any wildcard
 * match.
 */
package com.rensatec.ethermobilesdk.pinning.model.catalog

data class Catalog(
    val sites : List<Site>
){

     fun findSiteFromHost(host : String) : Site? {

        var anyWildCardSite : Site? = null

        sites.forEach {
            val type = it.matchHost(host)
            if(type == MatchType.SITE)
                return it
            if(type == MatchType.WILDCARD)
                // The last wildcard match wins.
                anyWildCardSite = it
        }

        return anyWildCardSite
    }
}
