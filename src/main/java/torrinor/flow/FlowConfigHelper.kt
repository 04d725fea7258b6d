package torrinor.flow

import app.configuration2.ConfigurationResponsePayload
import payload.Capture

/**
 * Holds the per-capture theme lookups. Every server value falls back to a bundled resource or
 * literal when it is absent.
 */
object FlowConfigHelper {

    /**
     * This is read on every access, so it follows any replacement of SharedState.client. It throws
     * until that is set, which keeps a missing configuration from passing as null defaults.
     */
    val config: ConfigurationResponsePayload
        get() = SharedState.client
            ?: throw UninitializedPropertyAccessException("lateinit property config has not been initialized")

    /**
     * A null options, document or captures gives an empty list. Index-based lookups then throw
     * IndexOutOfBoundsException instead of returning defaults.
     */
    fun getDocumentList(): List<Capture> = config.flowSetup.options?.document?.captures ?: emptyList()

    /**
     * Produces the string-only parameter map handed to the capture stage. Every value is
     * stringified, so nulls become the text "null" where string templates are used.
     */
    fun buildInputMap(index: Int): HashMap<String, String> {
        val list = hashMapOf<String, String>()

        // A local copy fixes one configuration for the whole map, even if SharedState.client
        // changes meanwhile.
        val config = config

        list["input_base_url"] = SharedState.lastMessage
        list["input_token"] = SharedState.lastCode
        list["input_flow"] = "${config.flowSetup.stages}"

        // The challenge is on only when liveness contains "active". A missing selfie section yields
        // "NO".
        list["selfie_challenge"] = if (
            config.flowSetup.options?.selfie?.liveness?.contains("active") == true)
            "YES" else "NO"

        list["input_challenge_token"] = config.flowSetup.options?.selfie?.challenge ?: ""

        list["input_operation_mode"] = config.operationMode

        // Here get(index) is safe-called, so a null captures list gives "null". An index out of
        // range still throws.
        list["input_document_type"] =
            "${config.flowSetup.options?.document?.captures?.get(index)?.documentTypes}"

        // Geolocation defaults to on. Only an explicit false gives "NO"; null at any level gives
        // "YES".
        list["input_seldocGeolocation"] =
            if (config.flowSetup.options?.document?.captures?.get(index)
                    ?.documentSelector?.setup?.geolocation != false
            ) "YES" else "NO"

        // "ES" is the default country when none is configured.
        list["input_seldocDefaultCountry"] =
            config.flowSetup.options?.document?.captures?.get(index)
                ?.documentSelector?.setup?.countryChooser?.defaultCountry ?: "ES"

        return list
    }
}
