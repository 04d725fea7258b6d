// Stand-in for the document capture SDK's resources database (its document definitions with their
// countries, groups and sides, and the cascade, stencil and template files of each side), which
// ships inside the SDK's own package and is not served. This database holds the documents it is
// given and no detection files of its own; the factory builds it with none. A cascade that it is
// not given, such as the face detectors' haarcascade_frontalface_alt2.xml, is OpenCV's own file of
// that name, as the served OpenCV build (org.bytedeco:opencv) ships it.
package com.zenratro.resource.database

import entities.Document2
import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.opencv_objdetect.CascadeClassifier

interface IResourcesDatabase {
    suspend fun init()
    suspend fun releaseResources()
    suspend fun getAllCountryIds(): List<String>
    suspend fun getAllGroupIds(): List<String>
    suspend fun getAllDocumentIds(): List<String>
    suspend fun getAllDocuments(): List<Document2>
    suspend fun getDocumentById(id: String): Document2?
    suspend fun getDocumentsByIdList(ids: List<String>): List<Document2>
    suspend fun getDocumentsByCountryId(countryId: String): List<Document2>
    suspend fun getDocumentIdsByCountryMap(): Map<String, List<String>>
    suspend fun getCascadeString(name: String): String?
    suspend fun getObverseCascadeString(documentId: String): String?
    suspend fun getReverseCascadeString(documentId: String): String?
    suspend fun getCascadeBytes(name: String): ByteArray?
    suspend fun getObverseCascadeBytes(documentId: String): ByteArray?
    suspend fun getReverseCascadeBytes(documentId: String): ByteArray?
    suspend fun getStencilBytes(name: String): ByteArray?
    suspend fun getObverseStencilBytes(documentId: String): ByteArray?
    suspend fun getReverseStencilBytes(documentId: String): ByteArray?
    suspend fun getTemplateBytes(name: String): ByteArray?
    suspend fun getObverseTemplateBytes(documentId: String): ByteArray?
    suspend fun getReverseTemplateBytes(documentId: String): ByteArray?
}

interface IBlockingResourcesDatabase {
    fun init()
    fun releaseResources()
    fun getAllCountryIds(): List<String>
    fun getAllGroupIds(): List<String>
    fun getAllDocumentIds(): List<String>
    fun getAllDocuments(): List<Document2>
    fun getDocumentById(id: String): Document2?
    fun getDocumentsByIdList(ids: List<String>): List<Document2>
    fun getDocumentsByCountryId(countryId: String): List<Document2>
    fun getDocumentIdsByCountryMap(): Map<String, List<String>>
    fun getCascadeString(name: String): String?
    fun getObverseCascadeString(documentId: String): String?
    fun getReverseCascadeString(documentId: String): String?
    fun getCascadeBytes(name: String): ByteArray?
    fun getObverseCascadeBytes(documentId: String): ByteArray?
    fun getReverseCascadeBytes(documentId: String): ByteArray?
    fun getStencilBytes(name: String): ByteArray?
    fun getObverseStencilBytes(documentId: String): ByteArray?
    fun getReverseStencilBytes(documentId: String): ByteArray?
    fun getTemplateBytes(name: String): ByteArray?
    fun getObverseTemplateBytes(documentId: String): ByteArray?
    fun getReverseTemplateBytes(documentId: String): ByteArray?
}

/** The documents it holds, by id; files are named "<documentId>_obverse" and "<documentId>_reverse". */
class MemoryResourcesDatabase(
    documents: List<Document2> = emptyList(),
    private val files: Map<String, ByteArray> = emptyMap(),
) : IResourcesDatabase {
    private val documents = documents.associateBy { it.id }

    override suspend fun init() = Unit
    override suspend fun releaseResources() = Unit
    override suspend fun getAllCountryIds() = documents.values.map { it.countryId }.distinct()
    override suspend fun getAllGroupIds() = documents.values.map { it.groupId }.distinct()
    override suspend fun getAllDocumentIds() = documents.keys.toList()
    override suspend fun getAllDocuments() = documents.values.toList()
    override suspend fun getDocumentById(id: String) = documents[id]
    override suspend fun getDocumentsByIdList(ids: List<String>) = ids.mapNotNull { documents[it] }
    override suspend fun getDocumentsByCountryId(countryId: String) = documents.values.filter { it.countryId == countryId }
    override suspend fun getDocumentIdsByCountryMap() = documents.values.groupBy({ it.countryId }, { it.id })
    override suspend fun getCascadeString(name: String) = files[name]?.decodeToString()
    override suspend fun getObverseCascadeString(documentId: String) = getCascadeString("${documentId}_obverse")
    override suspend fun getReverseCascadeString(documentId: String) = getCascadeString("${documentId}_reverse")
    override suspend fun getCascadeBytes(name: String) = files[name]
        ?: CascadeClassifier::class.java.getResourceAsStream("/org/bytedeco/opencv/${Loader.getPlatform()}/share/opencv4/haarcascades/$name")?.use { it.readBytes() }
    override suspend fun getObverseCascadeBytes(documentId: String) = files["${documentId}_obverse"]
    override suspend fun getReverseCascadeBytes(documentId: String) = files["${documentId}_reverse"]
    override suspend fun getStencilBytes(name: String) = files[name]
    override suspend fun getObverseStencilBytes(documentId: String) = files["${documentId}_obverse"]
    override suspend fun getReverseStencilBytes(documentId: String) = files["${documentId}_reverse"]
    override suspend fun getTemplateBytes(name: String) = files[name]
    override suspend fun getObverseTemplateBytes(documentId: String) = files["${documentId}_obverse"]
    override suspend fun getReverseTemplateBytes(documentId: String) = files["${documentId}_reverse"]
}
