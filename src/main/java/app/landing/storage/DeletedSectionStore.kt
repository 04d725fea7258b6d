package app.landing.storage

import app.storage2.StorageRouter
import com.rensatec.glomohybrid.landing.data.model.LandingSectionDeletedDataModel
import kotlinx.serialization.json.Json

/**
 * Persistence helper that loads the stored deleted state of a landing section.
 */
class DeletedSectionStore(private val storageRouter: StorageRouter) {

    private val json = Json { ignoreUnknownKeys = true }

    fun loadDeletedSection(key: String): LandingSectionDeletedDataModel? {
        // A missing key yields null; malformed stored JSON throws from the decode below.
        val raw = storageRouter.getString(key) ?: return null
        // Unknown fields are ignored, so extra stored properties do not break loading.
        return json.decodeFromString<LandingSectionDeletedDataModel>(raw)
    }

    /** Keeps [model] under the section's key, where [loadDeletedSection] reads it back. */
    fun storeDeletedSection(sectionUrl: String, model: LandingSectionDeletedDataModel) {
        storageRouter.put(sectionUrl, json.encodeToString(LandingSectionDeletedDataModel.serializer(), model))
    }

}
