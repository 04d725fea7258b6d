/*
 * Gives callers that cannot use coroutines the same resource queries as the wrapped
 * IResourcesDatabase. Each method runs the matching delegate call inside runBlocking, so the
 * calling thread waits for the result. The only state is the delegate. Results and nulls pass
 * through unchanged, and exceptions from the delegate are rethrown to the caller.
 */
package com.zenratro.resource.database

import androidx.annotation.Keep
import kotlinx.coroutines.runBlocking
import entities.Document2

@Keep
class BlockingResourcesDatabase(
    private val resourcesDatabase: IResourcesDatabase
) : IBlockingResourcesDatabase {

    /**
     * With an expression body, the return type is whatever the delegate's releaseResources
     * returns, handed back through runBlocking.
     */
    override fun releaseResources() =
        runBlocking { resourcesDatabase.releaseResources() }

    override fun getAllCountryIds(): List<String> =
        runBlocking { resourcesDatabase.getAllCountryIds() }

    override fun getAllGroupIds(): List<String> =
        runBlocking { resourcesDatabase.getAllGroupIds() }

    override fun getAllDocumentIds(): List<String> =
        runBlocking { resourcesDatabase.getAllDocumentIds() }

    override fun getAllDocuments(): List<Document2> =
        runBlocking { resourcesDatabase.getAllDocuments() }

    /**
     * Returns null when the delegate returns null for the id; this wrapper adds no lookup or
     * caching of its own.
     */
    override fun getDocumentById(id: String): Document2? =
        runBlocking { resourcesDatabase.getDocumentById(id) }

    override fun getDocumentsByIdList(ids: List<String>): List<Document2> =
        runBlocking { resourcesDatabase.getDocumentsByIdList(ids) }

    override fun getDocumentsByCountryId(countryId: String): List<Document2> =
        runBlocking { resourcesDatabase.getDocumentsByCountryId(countryId) }

    /**
     * The map comes back exactly as the delegate builds it; this wrapper neither filters nor
     * reorders it.
     */
    override fun getDocumentIdsByCountryMap(): Map<String, List<String>> =
        runBlocking { resourcesDatabase.getDocumentIdsByCountryMap() }

    /**
     * Unlike the others, this has a block body, so it always returns Unit whatever the delegate's
     * init yields; the caller waits until init finishes.
     */
    override fun init() {
        runBlocking { resourcesDatabase.init() }
    }

    override fun getCascadeString(name: String): String? =
        runBlocking { resourcesDatabase.getCascadeString(name) }

    /**
     * The obverse and reverse getters take a document id, while the plain getters take a name;
     * each forwards its argument as given.
     */
    override fun getObverseCascadeString(documentId: String): String? =
        runBlocking { resourcesDatabase.getObverseCascadeString(documentId) }

    override fun getReverseCascadeString(documentId: String): String? =
        runBlocking { resourcesDatabase.getReverseCascadeString(documentId) }

    override fun getCascadeBytes(name: String): ByteArray? =
        runBlocking { resourcesDatabase.getCascadeBytes(name) }

    override fun getObverseCascadeBytes(documentId: String): ByteArray? =
        runBlocking { resourcesDatabase.getObverseCascadeBytes(documentId) }

    override fun getReverseCascadeBytes(documentId: String): ByteArray? =
        runBlocking { resourcesDatabase.getReverseCascadeBytes(documentId) }

    override fun getStencilBytes(name: String): ByteArray? =
        runBlocking { resourcesDatabase.getStencilBytes(name) }

    override fun getObverseStencilBytes(documentId: String): ByteArray? =
        runBlocking { resourcesDatabase.getObverseStencilBytes(documentId) }

    override fun getReverseStencilBytes(documentId: String): ByteArray? =
        runBlocking { resourcesDatabase.getReverseStencilBytes(documentId) }

    /**
     * The template getters delegate the same way as the cascade and stencil ones, differing only
     * in which delegate method they call.
     */
    override fun getTemplateBytes(name: String): ByteArray? =
        runBlocking { resourcesDatabase.getTemplateBytes(name) }

    override fun getObverseTemplateBytes(documentId: String): ByteArray? =
        runBlocking { resourcesDatabase.getObverseTemplateBytes(documentId) }

    override fun getReverseTemplateBytes(documentId: String): ByteArray? =
        runBlocking { resourcesDatabase.getReverseTemplateBytes(documentId) }

}
