/*
 * Relays document-selection callbacks to a target object. When contextual data arrives, it merges
 * the string values and a "lat,lon" localization entry into one map, picks the fragment's
 * identifier country from the flow's input settings, and broadcasts the data only to the app's own
 * package. It also starts a DocumentSelectStage when a session is ready. For type 3 it passes
 * detection errors on, with the payload reduced to its document type string. Each callback casts
 * target to a different class, so a target must match the callbacks it will receive.
 */
package app.mlkit

import android.content.Intent
import app.contextdata.PermissionCallback
import detection.DetectionError
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.GeofenceErrorListener
import torrinor.flow.DocumentScanner
import torrinor.flow.DocumentSelectStage
import torrinor.flow.DocumentSelectorFragment
import torrinor.flow.FlowConfigHelper
import torrinor.flow.SessionListener
import torrinor.flow.SharedState

/** Forwards the callbacks of several interfaces to [target]; [type] selects the behaviour where they differ. */
class DelegatingAdapter(val target: Any?, val type: Int) : GeofenceErrorListener<Any>, PermissionCallback.Callback, SessionListener {

    /**
     * A null map skips country selection and the broadcast, but the runnable posted to the UI
     * thread at the end still runs.
     */
    override fun onDataReady(values: HashMap<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        val map = values as HashMap<String, Any?>?
        val fragment = target as DocumentSelectorFragment
        if (map != null) {
            val client = SharedState.client
            val inputMap: Map<String, Any> = FlowConfigHelper.buildInputMap(fragment.documentIteration)
            val mergedMap = HashMap<String, String>()
            // Removing "localization" here also removes it from the map copied into the broadcast.
            // Latitude and longitude are joined as "lat,lon", for example "40.1,-3.7".
            val localizationMap = map?.remove("localization") as Map<String, Any?>?
            map?.forEach { key, value -> mergedMap[key as String] = value as String }
            localizationMap?.let {
                mergedMap["localization"] = "${it["kValiDas_Latitude"]},${it["kValiDas_Longitude"]}"
            }
            val defaultCountry =
                when {
                    // Geolocation counts as on only when the input equals "YES", ignoring case, so
                    // "yes" also matches. Otherwise the configured default country is used.
                    inputMap.containsKey("input_seldocGeolocation") && (inputMap["input_seldocGeolocation"] as String?).equals(
                        "YES",
                        true,
                    ) -> {
                        val latitude = localizationMap?.get("kValiDas_Latitude") as String?
                        val longitude = localizationMap?.get("kValiDas_Longitude") as String?
                        when {
                            // If both coordinates are exactly "0" and the reported country code is
                            // "ES", the configured default country is used instead of the reported
                            // code.
                            latitude == "0" && longitude == "0" && mergedMap["countryCode"] == "ES" ->
                                inputMap["input_seldocDefaultCountry"] as String?

                            else -> mergedMap["countryCode"]
                        }
                    }

                    else -> inputMap["input_seldocDefaultCountry"] as String?
                }
            fragment.identifierCountry = defaultCountry
            val intent =
                Intent("SelectDocumentActivity.contextualDataGathered").apply {
                    putExtra("contextual_data", HashMap(map))
                    setPackage(fragment.requireActivity().applicationContext.applicationContext.packageName)
                }
            fragment.requireActivity().applicationContext.sendBroadcast(intent)
        }
        fragment.requireActivity().runOnUiThread(androidx.activity.n_2(fragment, 12))
    }

    override fun onFinished() {
        // no-op
    }

    override fun onSessionReady(stage: DocumentScanner) {
        (target as DocumentSelectStage).start()
    }

    /**
     * Any type other than 3 throws. For type 3, a null payload is passed on as an empty document
     * type.
     */
    override fun deliver(result: DetectionError) {
        when (type) {
            3 -> (target as GeofenceErrorListener<*>).deliver(
                DetectionError(
                    error = result.error,
                    payload = (result.payload as DocumentTypeResponsePayload?).let { if (it != null) it.data.documentType else "" },
                ),
            )

            else -> throw IllegalArgumentException("No type $type in this part of DelegatingAdapter")
        }
    }
}
