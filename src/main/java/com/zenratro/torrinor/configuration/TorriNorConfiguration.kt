/*
 * Defines the configuration model for the TorriNor flow: string keys for document-selector
 * styling, the default value of each, and nested constant holders for loading-view keys, input
 * keys and option values, document types and timestamp authorities. initialize registers one
 * default for every key declared in the outer companion, using typed setters inherited from
 * AbstractConfiguration. Five lateinit string maps hold grouped settings, and this class never
 * fills them. checkConfiguration reads only the general map and throws ConfigurationException on
 * the first required input key that is missing or null.
 */
package com.zenratro.torrinor.configuration

import android.content.res.Resources
import androidx.annotation.Keep
import exceptions.ConfigurationException
import com.zenratro.torrinor.R
import config.properties.AbstractConfiguration
import java.util.HashMap

@Keep
class TorriNorConfiguration(resources: Resources) : AbstractConfiguration(resources) {

    @Keep
    companion object {
        /**
         * This is a boolean key whose value is one of the strings YES or NO from
         * VDTorriNorConfiguration, and initialize sets it to NO.
         */
        const val SELFIE_CHALLENGE = "selfie_challenge"
        /**
         * Stored key strings keep their camel-case segments, such as backgroundColor, while the
         * constant names are upper-cased, so any key typed by hand must follow the string and not
         * the constant name.
         */
        const val DOCUMENTSELECTOR_BACKGROUND_COLOR =
            "documentSelector_backgroundColor"
        const val DOCUMENTSELECTOR_TITLE_TEXT =
            "documentSelector_title_text"
        const val DOCUMENTSELECTOR_TITLE_TEXTCOLOR =
            "documentSelector_title_textColor"
        const val DOCUMENTSELECTOR_BUTTONS_CLOSE_SHOW =
            "documentSelector_buttons_close_show"
        const val DOCUMENTSELECTOR_BUTTONS_CLOSE_MEDIA =
            "documentSelector_buttons_close_media"

        //countryChooser keys
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_TITLE_TEXT =
            "documentSelector_countryChooser_title_text"
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_TITLE_TEXTCOLOR =
            "documentSelector_countryChooser_title_textColor"
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_BACKGROUNDCOLOR =
            "documentSelector_countryChooser_picker_backgroundColor"
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_TEXTCOLOR =
            "documentSelector_countryChooser_picker_textColor"
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_STROKE_COLOR =
            "documentSelector_countryChooser_picker_strokeColor"
        /**
         * This integer key gets its default as the text "10", not as an Int, and the
         * document-chooser corner radius is set the same way.
         */
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_CORNERRADIUS =
            "documentSelector_countryChooser_picker_cornerRadius"
        /**
         * Media keys default to literal name strings such as
         * vd_torrinor_document_selector_chevrondown_icon, which are written directly instead of
         * being read from Resources.
         */
        const val DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_MEDIA =
            "documentSelector_countryChooser_picker_media"

        //documentChooser keys
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_TITLE_TEXT =
            "documentselector_documentChooser_title_text"
        /**
         * This key and the title-text key above it begin with lowercase "documentselector", unlike
         * every other selector key, so lookups must use exactly that casing.
         */
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_TITLE_TEXTCOLOR =
            "documentselector_documentChooser_title_textColor"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_BACKGROUNDCOLOR =
            "documentSelector_documentChooser_buttons_backgroundColor"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_TEXTCOLOR =
            "documentSelector_documentChooser_buttons_textColor"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_STROKECOLOR =
            "documentSelector_documentChooser_buttons_strokeColor"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_CORNERRADIUS =
            "documentSelector_documentChooser_buttons_cornerRadius"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_STATES_SELECTED_BACKGROUNDCOLOR =
            "documentSelector_documentChooser_buttons_states_selected_backgroundColor"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_STATES_SELECTED_TINTCOLOR =
            "documentSelector_documentChooser_buttons_states_selected_tintColor"
        /**
         * Every document button has a _TEXT key, whose default comes from a string resource, and a
         * _MEDIA key, whose default is a literal name string.
         */
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_IDCARD_TEXT =
            "documentSelector_documentChooser_buttons_idCard_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_IDCARD_MEDIA =
            "documentSelector_documentChooser_buttons_idCard_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_DRIVINGLICENSE_TEXT =
            "documentSelector_documentChooser_buttons_drivingLicense_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_DRIVINGLICENSE_MEDIA =
            "documentSelector_documentChooser_buttons_drivingLicense_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_HEALTHCARD_TEXT =
            "documentSelector_documentChooser_buttons_healthCard_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_HEALTHCARD_MEDIA =
            "documentSelector_documentChooser_buttons_healthCard_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PROFESSIONALCARD_TEXT =
            "documentSelector_documentChooser_buttons_professionalCard_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PROFESSIONALCARD_MEDIA =
            "documentSelector_documentChooser_buttons_professionalCard_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PASSPORT_TEXT =
            "documentSelector_documentChooser_buttons_passport_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PASSPORT_MEDIA =
            "documentSelector_documentChooser_buttons_passport_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_OTHERS_TEXT =
            "documentSelector_documentChooser_buttons_others_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_OTHERS_MEDIA =
            "documentSelector_documentChooser_buttons_others_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_CARTACEO_TEXT =
            "documentSelector_documentChooser_buttons_cartaceo_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_CARTACEO_MEDIA =
            "documentSelector_documentChooser_buttons_cartaceo_media"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_FM3_TEXT =
            "documentSelector_documentChooser_buttons_fm3_text"
        const val DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_FM3_MEDIA =
            "documentSelector_documentChooser_buttons_fm3_media"
    }

    /**
     * These grouped settings maps are not assigned anywhere in this class; reading one before it
     * is set throws UninitializedPropertyAccessException.
     */
    @Keep
    lateinit var document: HashMap<String, String>

    @Keep
    lateinit var general: HashMap<String, String>

    @Keep
    lateinit var video: HashMap<String, String>

    @Keep
    lateinit var selfie: HashMap<String, String>

    @Keep
    lateinit var nfc: HashMap<String, String>

    /**
     * Defaults are registered in three groups: selector, country chooser and document chooser.
     * Text and color defaults come from the resources argument, while boolean, integer and media
     * defaults are literals.
     */
    override fun initialize(resources: Resources) {

        // The selfie challenge stays off unless a caller overrides this key.
        setDefaultBooleanProperty(SELFIE_CHALLENGE, VDTorriNorConfiguration.NO)
        // Color defaults are read from color resources with getString, so each one reaches
        // setDefaultColorProperty as a String.
        setDefaultColorProperty(
            DOCUMENTSELECTOR_BACKGROUND_COLOR,
            resources.getString(R.color.vd_torrinor_default_white)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_TITLE_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_title)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_TITLE_TEXTCOLOR,
            resources.getString(R.color.vd_torrinor_default_navy)
        )
        // The close button is hidden by default; boolean properties use the "YES"/"NO" strings
        // from VDTorriNorConfiguration rather than Kotlin booleans.
        setDefaultBooleanProperty(DOCUMENTSELECTOR_BUTTONS_CLOSE_SHOW, VDTorriNorConfiguration.NO)
        setDefaultStringProperty(
            DOCUMENTSELECTOR_BUTTONS_CLOSE_MEDIA,
            "vd_torrinor_document_selector_close_icon"
        )

        //countryChooser keys
        setDefaultStringProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_TITLE_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_country_chooser_title)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_TITLE_TEXTCOLOR,
            resources.getString(R.color.vd_torrinor_default_dark)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_BACKGROUNDCOLOR,
            resources.getString(R.color.vd_torrinor_default_white)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_TEXTCOLOR,
            resources.getString(R.color.vd_torrinor_default_dark)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_STROKE_COLOR,
            resources.getString(R.color.vd_torrinor_default_navy)
        )
        // The picker corner radius defaults to the text "10", the same value as the
        // document-chooser buttons.
        setDefaultIntegerProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_CORNERRADIUS,
            "10"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_MEDIA,
            "vd_torrinor_document_selector_chevrondown_icon"
        )

        //documentChooser keys
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_TITLE_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_title)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_TITLE_TEXTCOLOR,
            resources.getString(R.color.vd_torrinor_default_dark)
        )
        // In the idle state, document buttons default to a white background, dark text and a navy
        // stroke.
        setDefaultColorProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_BACKGROUNDCOLOR,
            resources.getString(R.color.vd_torrinor_default_white)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_TEXTCOLOR,
            resources.getString(R.color.vd_torrinor_default_dark)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_STROKECOLOR,
            resources.getString(R.color.vd_torrinor_default_navy)
        )
        setDefaultIntegerProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_CORNERRADIUS,
            "10"
        )
        // In the selected state, the defaults swap the idle look: the background becomes navy and
        // the tint becomes white.
        setDefaultColorProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_STATES_SELECTED_BACKGROUNDCOLOR,
            resources.getString(R.color.vd_torrinor_default_navy)
        )
        setDefaultColorProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_STATES_SELECTED_TINTCOLOR,
            resources.getString(R.color.vd_torrinor_default_white)
        )
        // Each text/media pair below repeats the same pattern: a localized label from resources
        // followed by a fixed media name.
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_IDCARD_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_idcard_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_IDCARD_MEDIA, "vd_torrinor_document_selector_idcard_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_DRIVINGLICENSE_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_drivinglicense_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_DRIVINGLICENSE_MEDIA,
            "vd_torrinor_document_selector_drivinglicense_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_HEALTHCARD_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_healthcard_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_HEALTHCARD_MEDIA,
            "vd_torrinor_document_selector_healthcard_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PROFESSIONALCARD_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_professionalcard_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PROFESSIONALCARD_MEDIA,
            "vd_torrinor_document_selector_professionalcard_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PASSPORT_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_passport_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_PASSPORT_MEDIA,
            "vd_torrinor_document_selector_passport_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_OTHERS_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_others_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_OTHERS_MEDIA,
            "vd_torrinor_document_selector_others_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_CARTACEO_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_cartaceo_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_CARTACEO_MEDIA,
            "vd_torrinor_document_selector_cartaceo_icon"
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_FM3_TEXT,
            resources.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_fm3_text)
        )
        setDefaultStringProperty(
            DOCUMENTSELECTOR_DOCUMENTCHOOSER_BUTTONS_FM3_MEDIA,
            "vd_torrinor_document_selector_fm3_icon"
        )
    }

    /**
     * LoadingView only holds key names, and this class's initialize registers no defaults for any
     * of them.
     */
    @Keep
    class LoadingView {
        @Keep
        companion object {
            const val TEXT = "loading_view_text"
            const val TEXT_COLOR = "loading_view_text_color"
            const val BACKGROUND_COLOR = "loading_view_background_color"
            const val SPINNER_COLOR = "loading_view_spinner_color"
        }
    }

    /**
     * This nested class is used only through its companion. It holds input key names, the option
     * values that settings accept, including the YES and NO strings used by boolean properties,
     * and the check for required inputs.
     */
    @Keep
    class VDTorriNorConfiguration {

        @Keep
        @Suppress("SpellCheckingInspection")
        companion object {
            /**
             * Letter case differs between these values: LANDSCAPE, PORTRAIT, YES and NO are upper
             * case and the rest are lower case, so a value copied by hand must keep its exact
             * case.
             */
            const val TOKEN = "input_token"
            const val FLOW = "input_flow"
            const val CHALLENGE_TOKEN = "input_challenge_token"
            const val TIMESTAMP = "timestamp"
            const val MEDIUM = "medium"
            const val BOTTOM = "bottom"
            const val CENTER = "center"
            const val HIGH = "high"
            const val LANDSCAPE = "LANDSCAPE"
            const val LOW = "low"
            const val LOOSE = "loose"
            const val MAX = "max"
            const val NO = "NO"
            const val ONLY_OBVERSE = "onlyobverse"
            const val PORTRAIT = "PORTRAIT"
            const val TIGHT = "tight"
            const val TOP = "top"
            const val USE_CONTEXTUAL = "use_contextual"
            const val YES = "YES"
            const val BASE_URL = "input_base_url"
            const val DOCUMENT_TYPE = "input_document_type"
            const val OPERATION_MODE = "input_operation_mode"
            const val SELDOC_COUNTRY_DEFAULT = "input_seldocDefaultCountry"
            const val SELDOC_GEOLOCATION = "input_seldocGeolocation"
            const val TIMESTAMP_REQUIRED = "timestampRequired"
            const val TIMESTAMP_AUTHORITY = "timestampAuthority"
            const val CAMERA_FACING_BACK = "back"
            const val CAMERA_FACING_FRONT = "front"
            const val WHITE = "white"
            const val UNDEFINED = "undefined"
            const val TORRINOR_STOP = "torrinor has stopped"

            /**
             * Keys are checked in this order, so when several are missing the error names only the
             * first one; for example, BASE_URL is reported before TOKEN.
             */
            private val REQUIRED_KEYS = listOf(BASE_URL, FLOW, TOKEN)

            /**
             * These display names are used only in the error message, and every entry of
             * REQUIRED_KEYS has one, so the message never prints null in place of a name.
             */
            private val mapNames = hashMapOf(
                TOKEN to "TOKEN",
                FLOW to "FLOW",
                BASE_URL to "BASE_URL"
            )

            @JvmStatic
            @Throws(ConfigurationException::class)
            fun checkConfiguration(configuration: TorriNorConfiguration) {
                // The general map must already be assigned, because reading an unassigned lateinit
                // property throws before any ConfigurationException can be raised.
                val config = configuration.general

                for (key in REQUIRED_KEYS) {
                    val param = config.get(key)
                    // A key fails when it is absent or mapped to null, and any non-null value
                    // passes, including an empty one. For example, a map with input_base_url and
                    // input_token but no input_flow gets through BASE_URL and then throws a
                    // message naming FLOW.
                    if (!config.containsKey(key) || param == null) {
                        val errorMessage =
                            "The ${mapNames[key]} parameter is not defined. This parameter is required to execute TorriNor. For more information please visit: https://docs.vendor.example"
                        throw ConfigurationException(errorMessage)
                    }
                }
            }
        }

    }

    /**
     * Document type identifiers are mixed-case strings, and callers must match them exactly as
     * written.
     */
    @Keep
    class DocumentType {
        @Keep
        companion object {
            const val ID_CARD = "IDCard"
            const val DRIVING_LICENSE = "DrivingLicense"
            const val HEALTH_CARD = "HealthCard"
            const val PROFESSIONAL_CARD = "ProfessionalCard"
            const val PASSPORT = "Passport"
            const val SPECIAL_CARD = "SpecialCard"
            /**
             * OTHER's value is kept as the literal shown here, and it follows a different format
             * from the other identifiers.
             */
            const val OTHER = "XX_XX_XXXX"
        }
    }

    /**
     * This holder contains only three lower-case string constants and no behavior; nothing in this
     * class reads them.
     */
    @Keep
    class TimestampAuthority {
        @Keep
        companion object {
            const val NZEMPE = "nzempe"
            const val FMNT = "fmnt"
            const val STANDARD = "standard"
        }
    }
}
