/*
 * Caches the fetched deviceAccesses settings as a JSON string and later decodes that string into a
 * map for the injected ConfigReader to judge. onSettingsFetched writes the cached string and get
 * reads it back. Until settings arrive, get finds no stored string and answers false.
 */
package app.biometry

import app.config2.ValueResult
import app.util.functional.ValueSupplier
import app.storage2.StorageRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import settings.fetch.SettingsObserver

class DeviceAccessChecker(
    private val dataSource: StorageRouter,
    private val configReader: ConfigReader
) : ValueSupplier<Boolean>, SettingsObserver {
    
    override fun get(): Boolean {
        val jsonString = dataSource.getString("deviceAccesses", null)
        // Any failure while decoding the stored string or while the reader inspects the map falls
        // back to false.
        return runCatching {
            val json: Map<String, Any> = Gson().fromJson(jsonString, mapType.type)
            configReader.isEnabled(json)
        }.getOrDefault(false)
    }
    /** Keeps the fetched settings' device accesses where [get] reads them. */
    override fun onSettingsFetched(settings: ValueResult) {
        settings.value.data["deviceAccesses"]?.let { dataSource.put("deviceAccesses", Gson().toJson(it)) }
    }

    companion object {
        @JvmField
        val mapType: TypeToken<*> = TypeToken.getParameterized(Map::class.java, String::class.java, Any::class.java)
    }
}
