/*
 * Pulls the properties and sitecatalog elements out of a parsed configuration and strips each
 * one's signature child in place. The nodes can then be serialized into the bytes that were
 * signed.
 */
package com.rensatec.ethermobilesdk.pinning.verifier

import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Node

/**
 * Scans only direct children and takes the first one named signature. If there is none, it fails
 * with IllegalStateException.
 */
private fun getSignatureNode(properties: Node): Node = properties.childNodes
    .let {
        (0 until it.length).firstNotNullOfOrNull { index ->
            val node = it.item(index)
            node.takeIf { it.nodeName == "signature" }
        }
    } ?: error("Signature node not found")

private fun Node.removeSignature() {
    getSignatureNode(this).let {
        removeChild(it)
    }
}

/**
 * Extracts the properties and sitecatalog nodes from the XML DOM, with their signature nodes removed
 */
internal fun Document.verificationData(): VerificationData {
    val xpathfactory = XPathFactory.newInstance()
    val xpath = xpathfactory.newXPath()
    // If either path matches nothing, evaluate returns null and the cast to Node throws.
    val xmlPropertiesNode = xpath
        .compile("/sslpinningconfig/properties")
        .evaluate(this, XPathConstants.NODE) as Node
    val xmlSiteCatalog = xpath
        .compile("/sslpinningconfig/sitecatalog")
        .evaluate(this, XPathConstants.NODE) as Node

    xmlPropertiesNode.removeSignature()
    xmlSiteCatalog.removeSignature()
    return VerificationData(
        properties = xmlPropertiesNode,
        siteCatalog = xmlSiteCatalog,
    )
}
