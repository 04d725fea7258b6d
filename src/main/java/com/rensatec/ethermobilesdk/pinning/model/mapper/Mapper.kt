/*
 * Converts the parsed catalog DTOs into the catalog model. A catalog converts each of its site
 * DTOs in turn. Each site's wrapped host and certificate items become plain lists, and its three
 * check flags are grouped into a single checker.
 */
package com.rensatec.ethermobilesdk.pinning.model.mapper

import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteCatalogDTO
import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteDTO
import com.rensatec.ethermobilesdk.pinning.model.catalog.Catalog
import com.rensatec.ethermobilesdk.pinning.model.catalog.Certificate
import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import com.rensatec.ethermobilesdk.pinning.model.catalog.SiteChecker

internal fun SiteCatalogDTO.toModel() = Catalog(sites.map { it.toModel() })

/**
 * Hosts and certificates keep the order of the DTO lists, with no filtering or deduplication.
 */
internal fun SiteDTO.toModel(): Site =
    Site(
        id = id,
        hosts = validHost.hostItems.map { it.value },
        checker =
            SiteChecker(
                certificateTrust = checkCertTrust,
                certificateDates = checkCertDate,
                hostname = checkHost,
            ),
        pemCertificates =
            validCertificate.certItems.map { certDTO ->
                Certificate(
                    id = certDTO.id,
                    value = certDTO.value,
                )
            },
    )
