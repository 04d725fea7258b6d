/*
 * Declares the contract for mapping a URI string to an exported string.
 */
package app.opendocument

interface UriExporter {
    fun exportUri(uriString: String): String
}
