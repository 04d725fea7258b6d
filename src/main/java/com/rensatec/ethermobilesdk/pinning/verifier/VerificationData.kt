package com.rensatec.ethermobilesdk.pinning.verifier

import org.w3c.dom.Node

/**
 * Container to hold XML nodes for verification of the configuration's content
 *
 */
internal data class VerificationData(
    val properties: Node,
    val siteCatalog: Node,
)
