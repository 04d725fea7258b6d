package com.rensatec.ethermobilesdk.pinning.provider.catalog

import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister
import org.w3c.dom.Node
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

/**
 * The catalog's XML parser: its serializer reads the catalog DTOs (Simple XML), and serialize
 * writes a node of the parsed catalog back as text (no XML declaration), the payload its
 * signatures are checked over.
 */
class Parser {
    val serializer: Serializer = Persister()

    fun serialize(node: Node): String {
        val writer = StringWriter()
        TransformerFactory.newInstance().newTransformer().apply {
            setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
        }.transform(DOMSource(node), StreamResult(writer))
        return writer.toString()
    }
}
