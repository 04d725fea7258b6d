package app.bridge3

import android.app.Application
import android.content.Context
import com.talbetro.vddocumentcapture.VDSydeVio

/**
 * Contract a plugin fulfils so the bridge can query its version, features and settings, start a
 * capture for a launch command and stop it again.
 */
interface PluginApi {
    val version: String
    fun getFeatures(application: Application): ArrayList<String>
    fun getSettings(application: Application): Map<String, List<String>>
    fun initialize(
        delegate: VDSydeVio.IVDSydeVio,
        context: Context,
        documents: List<String>,
        configuration: Map<String, String>
    )
    fun configure(application: Application)

}
