/*
 * Forwards each PluginApi call straight to VDSydeVio's static methods and keeps no state of its
 * own.
 */
package sydevio

import android.app.Application
import android.content.Context
import app.bridge3.PluginApi
import com.talbetro.vddocumentcapture.VDSydeVio.IVDSydeVio
import com.talbetro.vddocumentcapture.VDSydeVio

/**
 * Thin bridge from PluginApi to the static VDSydeVio calls.
 */
class SydeVioSdk : PluginApi {
	override fun initialize(
		delegate: IVDSydeVio,
		context: Context,
		documents: List<String>,
		configuration: Map<String, String>
	) {
		// Starting is skipped when VDSydeVio is already running, so later initialize calls leave
		// the first delegate, documents and configuration in place.
		if (!VDSydeVio.isStarted()) {
			VDSydeVio.startWithDocumentIDs(
				delegate,
				context,
				documents,
				configuration
			)
		}
	}

	override val version: String
		get() {
			return VDSydeVio.getVersion()
		}

	override fun getFeatures(context: Application): ArrayList<String> {
		return VDSydeVio.getConfigurationKeys(context)
	}

	override fun getSettings(context: Application): Map<String, List<String>> {
		return VDSydeVio.getCountryDocuments(context)
	}

	/**
	 * configure stops VDSydeVio by calling stop with the given application context.
	 */
	override fun configure(context: Application) {
		VDSydeVio.stop(context)
	}

}
