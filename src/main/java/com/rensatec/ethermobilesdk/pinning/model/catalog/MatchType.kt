package com.rensatec.ethermobilesdk.pinning.model.catalog

/** How a host matches a site's host: exactly, through a wildcard, or not at all. */
enum class MatchType {
    SITE,
    WILDCARD,
    NO_MATCH,
}
