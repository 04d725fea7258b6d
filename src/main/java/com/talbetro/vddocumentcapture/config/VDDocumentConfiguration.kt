package com.talbetro.vddocumentcapture.config

import android.content.res.Resources
import androidx.annotation.Keep
import com.talbetro.vddocumentcapture.R
import config.properties.AbstractConfiguration

/**
 * Class with all param's keys.
 */
@Keep
class VDDocumentConfiguration(resources: Resources) :
    AbstractConfiguration(resources) {

    /**
     * List of document entries from the only-obverse parameter, or null when the value is a plain
     * "YES"/"NO". For "A;B;" this gives [A, B]. For ";;" it gives an empty list, not null, because
     * that value is not a single YES/NO entry.
     */
    val onlyObverseDocuments: List<String>?
        get() = if (!isOnlyObverseBoolean) {
            splitOnlyObverse()
        } else null

    /**
     * True when the parameter is the boolean "YES", or when it is a list with at least one
     * non-empty entry. "NO" gives false, and so does a value made only of delimiters.
     */
    val isOnlyObverse: Boolean
        get() = if (isOnlyObverseBoolean) {
            isOnlyObverseBooleanAndTrue
        } else splitOnlyObverse().size > 0

    /**
     * Reads the parameter as a boolean only after checking that it is a single YES/NO entry, so
     * getBoolean never sees a document list. Any list form returns false here, even a non-empty
     * one.
     */
    val isOnlyObverseBooleanAndTrue: Boolean
        get() = if (isOnlyObverseBoolean) {
            getBoolean(ONLY_OBVERSE)
        } else false

    /**
     * True only when the value splits into exactly one non-empty entry equal to "YES" or "NO". The
     * match is exact and case-sensitive, so "yes" or " YES" count as a one-document list. Empty
     * entries are dropped first, so "YES;" still counts as the boolean form.
     */
    private val isOnlyObverseBoolean: Boolean
        private get() {
            // All three public accessors go through this check, so a change to what counts as
            // boolean changes all of them together.
            val onlyObverseElements = splitOnlyObverse()
            var isBoolean = false
            if (onlyObverseElements.size == 1) {
                val onlyObverseValue = onlyObverseElements[0]
                isBoolean = ("YES" == onlyObverseValue
                        || "NO" == onlyObverseValue)
            }
            return isBoolean
        }

    /**
     * Splits the only-obverse value on DELIMITER and drops empty pieces. Pieces are not trimmed,
     * so "A; B" yields "A" and " B". It depends on ONLY_OBVERSE having a value, which the "NO"
     * default set in initialize provides.
     */
    private fun splitOnlyObverse(): List<String> {
        val onlyObverseElementsArray = getString(ONLY_OBVERSE)!!.split(DELIMITER)
        // Sized to the raw split count, which is an upper bound on the kept entries.
        val onlyObverseElements: MutableList<String> = ArrayList(onlyObverseElementsArray.size)
        for (onlyObverse in onlyObverseElementsArray) {
            // Leading, trailing or doubled delimiters would otherwise produce empty document
            // names.
            if (onlyObverse.length > 0) {
                onlyObverseElements.add(onlyObverse)
            }
        }
        return onlyObverseElements
    }

    /**
     * Registers the protected keys, the aliases for old key names, and the default of every
     * parameter. Each default is stored through the typed setter that matches how the key is later
     * read: boolean, color, float, integer, string or display orientation.
     */
    override fun initialize(resources: Resources) {
        // These keys are handed to setProtectedProperties. Every one of them also gets a default
        // further down in this method.
        setProtectedProperties(
            mutableListOf(
                MEGAPIXELS,
                CUT_IMAGE,
                CUT_SCREEN,
                DRAW_RECTANGLE,
                SCREEN_ORIENTATION,
                SHOW_USER_HELP,
                TUTORIAL_SCREEN_ORIENTATION,
                USER_HELP_DIALOG_MESSAGE,
                USER_HELP_DIALOG_NEGATIVE_BUTTON,
                USER_HELP_DIALOG_POSITIVE_BUTTON,
                USER_HELP_DIALOG_TITLE,
                USER_HELP_TEXT
            )
        )

        // Boolean defaults are written as the strings "YES"/"NO", the same form the only-obverse
        // check compares against.
        setDefaultBooleanProperty(EVALUATION_APP_BIDI_RETRIEVAL, "NO")

        // Old keys kept as aliases of the advanced detection properties.
        addAliasFor(ADVANCED_DETECTION_ENABLED, "enablerectangledetectionaftersmartdetection")
        // The old key strings here must stay equal to
        // OBVERSE_RECTANGLE_DETECTION_AFTER_SMART_DETECTION_DELAY and its siblings in the
        // companion object, which repeat the same literals.
        addAliasFor(
            ADVANCED_DETECTION_OBVERSE_DELAY,
            "obverserectangledetectionaftersmartdetection"
        )
        // Old reverse-delay key, kept as an alias of ADVANCED_DETECTION_REVERSE_DELAY.
        addAliasFor(
            ADVANCED_DETECTION_REVERSE_DELAY,
            "reverserectangledetectionaftersmartdetection"
        )

        // Boolean params default values
        setDefaultBooleanProperty(ARROWS, "YES")
        setDefaultBooleanProperty(BRIGHTS_HELP, "NO")
        setDefaultBooleanProperty(CAPTURE_BRIGHTS_DETECTION_ENABLED, "NO")
        setDefaultBooleanProperty(CLOSE_BUTTON, "NO")
        setDefaultBooleanProperty(CUT_IMAGE, "NO")
        setDefaultBooleanProperty(CUT_SCREEN, "NO")
        setDefaultBooleanProperty(FIXED_RECTANGLE, "YES")
        setDefaultBooleanProperty(FIXED_TEMPLATE, "YES")
        setDefaultBooleanProperty(INFO_ALERT_SHOW, "YES")
        setDefaultBooleanProperty(ADVANCED_DETECTION_DEFERRED, "YES")
        setDefaultBooleanProperty(ON_PICTURE_VIBRATION, "NO")
        setDefaultBooleanProperty(SHOW_DOCUMENT, "YES")
        setDefaultBooleanProperty(SHOW_TUTORIAL, "NO")
        setDefaultBooleanProperty(SHUTTER_BUTTON_SHOW, "YES")
        // Advanced detection is off by default, while its deferred flag above defaults to YES and
        // its delays below default to 6.
        setDefaultBooleanProperty(ADVANCED_DETECTION_ENABLED, "NO")
        // DRAW_RECTANGLE is one of the protected keys.
        setDefaultBooleanProperty(DRAW_RECTANGLE, "NO")

        // Colors default values
        setDefaultColorProperty(ARROW_COLOR_1, "#FF006EC1")
        // Colors use Android hex notation. Eight digits put the alpha first, so #FF009EE5 is fully
        // opaque. Six digits carry no alpha byte.
        setDefaultColorProperty(ARROW_COLOR_2, "#FF009EE5")
        setDefaultColorProperty(ARROW_COLOR_3, "#FF52BCEC")
        setDefaultColorProperty(ARROW_COLOR_4, "#FF89D1F3")
        setDefaultColorProperty(ARROW_COLOR_5, "#FFB5E5F9")
        // The bright-spot help color and its circle color share the same default value.
        setDefaultColorProperty(BRIGHTS_HELP_COLOR, "#FC321E")
        setDefaultColorProperty(BRIGHTS_HELP_CIRCLE_COLOR, "#FC321E")
        setDefaultColorProperty(CHECK_DOCUMENT_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(CONTINUE_BUTTON_BACKGROUND_COLOR, "#116466")
        setDefaultColorProperty(CONTINUE_BUTTON_TEXT_COLOR, "#FFFFFF")
        // #CC808080 is a partly transparent grey (alpha CC).
        setDefaultColorProperty(CAPTURE_BACKGROUND_COLOR, "#CC808080")
        setDefaultColorProperty(DOCUMENT_DETECTED_OK_LEVEL1_COLOR, "#7FFFD4")
        setDefaultColorProperty(DOCUMENT_DETECTED_OK_LEVEL2_COLOR, "#3FFF7F")
        setDefaultColorProperty(DOCUMENT_DETECTED_OK_LEVEL3_COLOR, "#00FF00")
        setDefaultColorProperty(DOCUMENT_DETECTED_VERY_CLOSE_COLOR, "#FC321E")
        setDefaultColorProperty(DOCUMENT_DETECTED_VERY_FAR_COLOR, "#094FA4")
        setDefaultColorProperty(INFORMATIVE_TEXT_COLOR, "#FFFFFF")
        // #AA000000 is a partly transparent black. The same value is reused for the shutter button
        // message background and the text background.
        setDefaultColorProperty(POPUP_VALIDATION_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(POPUP_VALIDATION_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(REPEAT_BUTTON_BACKGROUND_COLOR, "#116466")
        setDefaultColorProperty(REPEAT_BUTTON_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(SHUTTER_BUTTON_BACKGROUND_COLOR, "#eae9e9")
        setDefaultColorProperty(SHUTTER_BUTTON_BORDER_COLOR, "#cccccc")
        setDefaultColorProperty(SHUTTER_BUTTON_MESSAGE_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(SHUTTER_BUTTON_MESSAGE_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(TEXT_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(TICK_CIRCLE_COLOR, "#FF48AE64")
        setDefaultColorProperty(TICK_COLOR, "#FFFFFF")
        setDefaultColorProperty(TUTORIAL_BACKGROUND_COLOR, "#424242")
        setDefaultColorProperty(TUTORIAL_CONTINUE_BUTTON_COLOR, "#116466")
        setDefaultColorProperty(TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(TUTORIAL_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(TUTORIAL_TITLE_COLOR, "#FFFFFF")
        setDefaultColorProperty(VALIDATION_BACKGROUND_COLOR, "#424242")

        // Float default values
        setDefaultFloatProperty(VALIDATE_DOCUMENT_BUTTONS_WIDTH_DIVISOR, "2.1")

        // Integer default values
        setDefaultIntegerProperty(OBVERSE_DETECTION_DELAY, "0")
        // The advanced-detection delays default to 6. The plain obverse and reverse detection
        // delays default to 0.
        setDefaultIntegerProperty(ADVANCED_DETECTION_OBVERSE_DELAY, "6")
        setDefaultIntegerProperty(REVERSE_DETECTION_DELAY, "0")
        setDefaultIntegerProperty(ADVANCED_DETECTION_REVERSE_DELAY, "6")
        // The obverse and reverse shutter-button timers and the message display time all default
        // to 10 seconds.
        setDefaultIntegerProperty(
            SECONDS_WITHOUT_SHUTTER_BUTTON_OBVERSE,
            "10"
        )
        setDefaultIntegerProperty(
            SECONDS_WITHOUT_SHUTTER_BUTTON_REVERSE,
            "10"
        )
        setDefaultIntegerProperty(
            SECONDS_WITH_SHUTTER_BUTTON_MESSAGE,
            "10"
        )
        // This key's string is camel-cased ("secondsWithoutPicture"), unlike most keys here, so
        // lookups must use the constant rather than a lower-cased literal.
        setDefaultIntegerProperty(SECONDS_WITHOUT_PICTURE, "40")

        // String default values
        setDefaultStringProperty(ALERT_STYLE, "black")
        // Localized defaults are read from the Resources passed in, so they follow the device
        // locale at the time this object is built.
        setDefaultStringProperty(
            BAD_QUALITY_PICTURE_INFO,
            resources.getString(R.string.vd_document_bad_quality_picture_info)
        )
        setDefaultStringProperty(
            BRIGHTS_HELP_TEXT,
            resources.getString(R.string.vd_document_avoid_brights)
        )
        setDefaultStringProperty(
            CAMERA_ERROR_ALERT_TITLE,
            resources.getString(R.string.vd_document_camera_error_alert_title)
        )
        setDefaultStringProperty(
            CAMERA_ERROR_ALERT,
            resources.getString(R.string.vd_document_camera_error_alert)
        )
        setDefaultStringProperty(
            CAPTURE_BRIGHTS_DETECTION_INFO_TEXT,
            resources.getString(R.string.vd_document_capture_brights_detection_text)
        )
        setDefaultStringProperty(
            CHECK_DOCUMENT_TEXT,
            resources.getString(R.string.vd_document_check_document_text)
        )
        // The continue button, the positive button and the tutorial continue button all default to
        // the same vd_document_like string.
        setDefaultStringProperty(
            CONTINUE_BUTTON_TEXT,
            resources.getString(R.string.vd_document_like)
        )
        setDefaultStringProperty(
            DOCUMENT_VERY_CLOSE,
            resources.getString(R.string.vd_document_document_very_close)
        )
        setDefaultStringProperty(
            DOCUMENT_VERY_FAR,
            resources.getString(R.string.vd_document_document_very_far)
        )
        // Camera facing defaults to "back" through CAMERA_FACING_BACK. CAMERA_FACING_FRONT is the
        // other value the FACING doc names.
        setDefaultStringProperty(FACING, CAMERA_FACING_BACK)
        setDefaultStringProperty(
            INFO_ALERT,
            resources.getString(R.string.vd_document_info_alert)
        )
        setDefaultStringProperty(
            INFO_ALERT_PASS,
            resources.getString(R.string.vd_document_info_alert_passport)
        )
        // Both info alert titles default to empty strings, not to localized text.
        setDefaultStringProperty(INFO_ALERT_TITLE, "")
        setDefaultStringProperty(INFO_ALERT_TITLE_PASS, "")
        setDefaultStringProperty(
            OBVERSE_NOT_FOUND_TEXT,
            resources.getString(R.string.vd_document_obverse_not_found_text)
        )
        // Stored as a string, not a boolean, because the value may also be a ";"-separated
        // document list. With "NO", onlyObverseDocuments is null and isOnlyObverse is false.
        setDefaultStringProperty(
            ONLY_OBVERSE,
            "NO"
        )
        setDefaultStringProperty(
            PASSPORT_NOT_FOUND_TEXT,
            resources.getString(R.string.vd_document_passport_not_found)
        )
        setDefaultStringProperty(
            PERMISSION_REFUSED,
            resources.getString(R.string.vd_document_camera_access)
        )
        setDefaultStringProperty(
            PERMISSION_REFUSED_TITLE,
            resources.getString(R.string.vd_document_camera_request)
        )
        setDefaultStringProperty(
            POSITIVE_BUTTON_TEXT,
            resources.getString(R.string.vd_document_like)
        )
        // Priority defaults to the CLASSIFICATION constant, "classification".
        setDefaultStringProperty(PRIORITY, CLASSIFICATION)
        setDefaultStringProperty(
            REPEAT_BUTTON_TEXT,
            resources.getString(R.string.vd_document_repeat)
        )
        setDefaultStringProperty(
            REQUIREMENTS_ALERT_MESSAGE,
            resources.getString(R.string.vd_document_hardware_requirements_message)
        )
        setDefaultStringProperty(
            REQUIREMENTS_ALERT_TITLE,
            resources.getString(R.string.vd_document_hardware_requirements_title)
        )
        setDefaultStringProperty(
            REVERSE_NOT_FOUND_TEXT,
            resources.getString(R.string.vd_document_reverse_not_found_text)
        )
        setDefaultStringProperty(
            SHUTTER_BUTTON_MESSAGE,
            resources.getString(R.string.vd_document_shutter_button_message)
        )
        // Tutorial paths default to empty strings.
        setDefaultStringProperty(TUTORIAL_ALTERNATIVE_PATH, "")
        setDefaultStringProperty(
            TUTORIAL_CONTINUE_BUTTON_TEXT,
            resources.getString(R.string.vd_document_like)
        )
        // Empty by default, like the alternative path above.
        setDefaultStringProperty(TUTORIAL_GIF_PATH, "")
        setDefaultStringProperty(
            TUTORIAL_TEXT,
            resources.getString(R.string.vd_document_document_tutorial_text)
        )
        setDefaultStringProperty(
            TUTORIAL_TITLE,
            resources.getString(R.string.vd_document_document_tutorial_title)
        )
        setDefaultStringProperty(USER_INFO, resources.getString(R.string.vd_document_user_info))

        // String configurable assets
        setDefaultStringProperty(CONTINUE_BUTTON_ICON, "undefined")
        // Icon and image keys default to the literal "undefined" rather than an empty string, so
        // code reading them must compare against that literal.
        setDefaultStringProperty(INFORMATION_BUTTON_ICON, "undefined")
        // Same "undefined" literal default as the other icon keys.
        setDefaultStringProperty(REPEAT_BUTTON_ICON, "undefined")
        // Same "undefined" literal default as the icon keys above.
        setDefaultStringProperty(CLOSE_BUTTON_IMAGE, "undefined")

        // Boolean configuration
        setDefaultBooleanProperty(SHOW_USER_HELP, "NO")

        // Display Orientation configuration
        setDefaultDisplayOrientationProperty(SCREEN_ORIENTATION, "landscape")
        // Capture defaults to landscape while the tutorial defaults to portrait. Both are set
        // through the display-orientation setter, not as plain strings.
        setDefaultDisplayOrientationProperty(TUTORIAL_SCREEN_ORIENTATION, "portrait")

        // Int configuration
        setDefaultIntegerProperty(MEGAPIXELS, "8")

        // String configuration
        setDefaultStringProperty(
            USER_HELP_DIALOG_MESSAGE,
            resources.getString(R.string.vd_document_help_dialog_message)
        )
        // The user-help dialog texts are all protected keys.
        setDefaultStringProperty(
            USER_HELP_DIALOG_NEGATIVE_BUTTON,
            resources.getString(R.string.vd_document_help_dialog_negative_button)
        )
        setDefaultStringProperty(
            USER_HELP_DIALOG_POSITIVE_BUTTON,
            resources.getString(R.string.vd_document_help_dialog_positive_button)
        )
        setDefaultStringProperty(
            USER_HELP_DIALOG_TITLE,
            resources.getString(R.string.vd_document_help_dialog_title)
        )
        setDefaultStringProperty(
            USER_HELP_TEXT,
            resources.getString(R.string.vd_document_user_help_text)
        )

        // Logger
        setDefaultStringProperty(LOGGER_FACTORY_CLASS, "")
    }

    @Keep
    companion object {
        /**
         * Advanced detection enabled param's key (default NO)
         */
        const val ADVANCED_DETECTION_ENABLED = "advanceddetectionenabled"

        /**
         * Advanced detection obverse delay param's key (default 6)
         */
        const val ADVANCED_DETECTION_OBVERSE_DELAY = "advanceddetectionobversedelay"

        /**
         * Advanced detection reverse delay param's key (default 6)
         */
        const val ADVANCED_DETECTION_REVERSE_DELAY = "advanceddetectionreversedelay"

        /**
         * Advanced detection deferred param's key (default YES).
         */
        const val ADVANCED_DETECTION_DEFERRED = "advanceddetectiondeferred"

        /**
         * Alert style param's key (default "black")
         */
        const val ALERT_STYLE = "alertstyle"

        /**
         * Arrows param's key (default YES)
         */
        const val ARROWS = "arrows"

        /**
         * Document detection arrow #1 color param's key (default #FF006EC1)
         */
        const val ARROW_COLOR_1 = "arrowcolor1"

        /**
         * Document detection arrow #2 color param's key (default #FF009EE5)
         */
        const val ARROW_COLOR_2 = "arrowcolor2"

        /**
         * Document detection arrow #3 color param's key (default #FF52BCEC)
         */
        const val ARROW_COLOR_3 = "arrowcolor3"

        /**
         * Document detection arrow #4 color param's key (default #FF89D1F3)
         */
        const val ARROW_COLOR_4 = "arrowcolor4"

        /**
         * Document detection arrow #5 color param's key (default #FFB5E5F9)
         */
        const val ARROW_COLOR_5 = "arrowcolor5"

        /**
         * Bad quality picture info text param's key
         */
        const val BAD_QUALITY_PICTURE_INFO = "badqualitypictureinfo"

        /**
         * Brights help param's key (default NO)
         */
        const val BRIGHTS_HELP = "brightshelp"

        /**
         * Brights help color param's key (default #FC321E)
         */
        const val BRIGHTS_HELP_COLOR = "brightshelpcolor"

        /**
         * Brights help circle color param's key (default #FC321E)
         */
        const val BRIGHTS_HELP_CIRCLE_COLOR = "brightshelpcirclecolor"

        /**
         * Brights help text param's key
         */
        const val BRIGHTS_HELP_TEXT = "brightshelptext"

        /**
         * Camera error alert text param's key
         */
        const val CAMERA_ERROR_ALERT = "cameraerroralert"

        /**
         * Camera error alert title param's key
         */
        const val CAMERA_ERROR_ALERT_TITLE = "cameraerroralerttitle"

        /**
         * Brights detection in image capture enabled param's key (default NO)
         */
        const val CAPTURE_BRIGHTS_DETECTION_ENABLED = "capturebrightsdetectionenabled"

        /**
         * Capture brights detection info text param's key
         */
        const val CAPTURE_BRIGHTS_DETECTION_INFO_TEXT = "capturebrightsdetectioninfotext"

        /**
         * Continue button background color param's key (default #116466)
         */
        const val CONTINUE_BUTTON_BACKGROUND_COLOR = "continuebuttonbackgroundcolor"

        /**
         * Continue button icon image path param's key (ex. "continue.png"). Default value "undefined"
         */
        const val CONTINUE_BUTTON_ICON = "continuebuttonicon"

        /**
         * Continue button text color param's key (default #FFFFFF)
         */
        const val CONTINUE_BUTTON_TEXT_COLOR = "continuebuttontextcolor"

        /**
         * Background color of the capture step param's key (default #CC808080)
         */
        const val CAPTURE_BACKGROUND_COLOR = "capturebackgroundcolor"

        /**
         * Close button param's key (default NO)
         */
        const val CLOSE_BUTTON = "closebutton"

        /**
         * Custom icon for close button param's key (default undefined)
         */
        const val CLOSE_BUTTON_IMAGE = "closebuttonimage"

        /**
         * Check document text param's key
         */
        const val CHECK_DOCUMENT_TEXT = "checkdocumenttext"

        /**
         * Check document text color param's key (default #FFFFFF)
         */
        const val CHECK_DOCUMENT_TEXT_COLOR = "checkdocumenttextcolor"

        /**
         * Continue button text param's key
         */
        const val CONTINUE_BUTTON_TEXT = "continuebuttontext"

        /**
         * Cut image param's key (default NO)
         */
        const val CUT_IMAGE = "cutimage"

        /**
         * Cut screen param's key (default NO)
         */
        const val CUT_SCREEN = "cut_screen"

        /**
         * Level 1 of document detected ok color param's key (default #7FFFD4)
         */
        const val DOCUMENT_DETECTED_OK_LEVEL1_COLOR = "documentdetectedoklevel1color"

        /**
         * Level 2 of document detected ok color param's key (default #3FFF7F)
         */
        const val DOCUMENT_DETECTED_OK_LEVEL2_COLOR = "documentdetectedoklevel2color"

        /**
         * Level 3 of document detected ok color param's key (default #00FF00)
         */
        const val DOCUMENT_DETECTED_OK_LEVEL3_COLOR = "documentdetectedoklevel3color"

        /**
         * Level 4 of document detected ok color param's key
         */
        const val DOCUMENT_DETECTED_OK_LEVEL4_COLOR = "documentdetectedoklevel4color"

        /**
         * Document detected very close color param's key (default #FC321E)
         */
        const val DOCUMENT_DETECTED_VERY_CLOSE_COLOR = "documentdetectedveryclosecolor"

        /**
         * Document detected very far color param's key (default #094FA4)
         */
        const val DOCUMENT_DETECTED_VERY_FAR_COLOR = "documentdetectedveryfarcolor"

        /**
         * Document very close text param's key
         */
        const val DOCUMENT_VERY_CLOSE = "documentveryclose"

        /**
         * Document very far text param's key
         */
        const val DOCUMENT_VERY_FAR = "documentveryfar"

        /**
         * Draw rectangle param's key (default NO).
         */
        const val DRAW_RECTANGLE = "drawrectangle"

        /**
         * Old key, aliased to ADVANCED_DETECTION_ENABLED
         */
        const val ENABLE_RECTANGLE_DETECTION_AFTER_SMART_DETECTION =
            "enablerectangledetectionaftersmartdetection"

        /**
         * Evaluation app BIDI retrieval param's key (default NO)
         */
        const val EVALUATION_APP_BIDI_RETRIEVAL = "evaluation_app_bidi_retrieval"

        /**
         * Facing param's key (ex. "front"/"back"). Default value "back".
         */
        const val FACING = "facing"

        /**
         * Document detector search fixed rectangle param's key (default YES)
         */
        const val FIXED_RECTANGLE = "fixedrectangle"

        /**
         * Show the fixed document template during process  param's key (default YES)
         */
        const val FIXED_TEMPLATE = "fixedtemplate"

        /**
         *  Information button icon image path param's key (ex. "information.png"). Default "undefined"
         */
        const val INFORMATION_BUTTON_ICON = "informationbuttonicon"

        /**
         * Informative text color param's key (default #FFFFFF)
         */
        const val INFORMATIVE_TEXT_COLOR = "informativetextcolor"

        /**
         * Information alert param's key
         */
        const val INFO_ALERT = "infoalert"

        /**
         * Information alert for passport param's key
         */
        const val INFO_ALERT_PASS = "infoalertpass"

        /**
         * Info alert show param's key (default YES)
         */
        const val INFO_ALERT_SHOW = "infoalertshow"

        /**
         * Information alert title param's key (default "")
         */
        const val INFO_ALERT_TITLE = "infoalerttitle"

        /**
         * Information alert title for passport  param's key (default "")
         */
        const val INFO_ALERT_TITLE_PASS = "infoalerttitlepass"

        /**
         * Logger factory class name param's key
         */
        const val LOGGER_FACTORY_CLASS = "loggerfactoryclass"

        /**
         * Maximum megapixels param's key (default 8).
         */
        const val MEGAPIXELS = "megapixels"

        /**
         * Obverse detection delay param's key (default 0)
         */
        const val OBVERSE_DETECTION_DELAY = "obversedetectiondelay"

        /**
         * Obverse not found text param's key
         */
        const val OBVERSE_NOT_FOUND_TEXT = "obversenotfoundtext"

        /**
         * Old key, aliased to ADVANCED_DETECTION_OBVERSE_DELAY
         */
        const val OBVERSE_RECTANGLE_DETECTION_AFTER_SMART_DETECTION_DELAY =
            "obverserectangledetectionaftersmartdetection"

        /**
         * Only obverse param's key: "YES", "NO" or a list of documents separated by ";" (default "NO")
         */
        const val ONLY_OBVERSE = "onlyobverse"

        /**
         * Vibrate on picture start key's param (default NO)
         */
        const val ON_PICTURE_VIBRATION = "onpicturevibration"

        /**
         * Passport not found text param's key
         */
        const val PASSPORT_NOT_FOUND_TEXT = "passportnotfoundtext"

        /**
         * Permission refused text param's key
         */
        const val PERMISSION_REFUSED = "permissionrefused"

        /**
         * Permission refused title param's key
         */
        const val PERMISSION_REFUSED_TITLE = "permissionrefusedtitle"

        /**
         * Popup validation background color param's key (default #AA000000)
         */
        const val POPUP_VALIDATION_BACKGROUND_COLOR = "popupvalidationbackgroundcolor"

        /**
         * Popup validation text color param's key (default #FFFFFF)
         */
        const val POPUP_VALIDATION_TEXT_COLOR = "popupvalidationtextcolor"

        /**
         * Positive button text param's key
         */
        const val POSITIVE_BUTTON_TEXT = "positivebuttontext"

        /**
         * Priority param's key (default "classification")
         */
        const val PRIORITY = "priority"

        /**
         * Repeat button background color param's key (default #116466)
         */
        const val REPEAT_BUTTON_BACKGROUND_COLOR = "repeatbuttonbackgroundcolor"

        /**
         * Repeat button icon image path param's key (ex. "repeat.png"). Default value "undefined"
         */
        const val REPEAT_BUTTON_ICON = "repeatbuttonicon"

        /**
         * Repeat button text param's key
         */
        const val REPEAT_BUTTON_TEXT = "repeatbuttontext"

        /**
         * Repeat button text color param's key (default #FFFFFF)
         */
        const val REPEAT_BUTTON_TEXT_COLOR = "repeatbuttontextcolor"

        /**
         * Hardware requirements alert message param's key
         */
        const val REQUIREMENTS_ALERT_MESSAGE = "requirementsalertmessage"

        /**
         * Hardware requirements alert title param's key
         */
        const val REQUIREMENTS_ALERT_TITLE = "requirementsalerttitle"

        /**
         * Reverse detection delay param's key (default 0)
         */
        const val REVERSE_DETECTION_DELAY = "reversedetectiondelay"

        /**
         * Reverse not found text param's key
         */
        const val REVERSE_NOT_FOUND_TEXT = "reversenotfoundtext"

        /**
         * Old key, aliased to ADVANCED_DETECTION_REVERSE_DELAY
         */
        const val REVERSE_RECTANGLE_DETECTION_AFTER_SMART_DETECTION_DELAY =
            "reverserectangledetectionaftersmartdetection"

        /**
         * Capture screen orientation param's key (ex. "portrait" / "landscape"). Default "landscape".
         */
        const val SCREEN_ORIENTATION = "screenorientation"

        /**
         * Seconds without picture param's key (default 40 secs)
         */
        const val SECONDS_WITHOUT_PICTURE = "secondsWithoutPicture"

        /**
         * Seconds to appear the message without shutter button in shot obverse param's key (default 10 secs)
         */
        const val SECONDS_WITHOUT_SHUTTER_BUTTON_OBVERSE =
            "secondswithoutshutterbuttonobverse"

        /**
         * Seconds to appear the message without shutter button in shot reverse param's key (default 10 secs)
         */
        const val SECONDS_WITHOUT_SHUTTER_BUTTON_REVERSE =
            "secondswithoutshutterbuttonreverse"

        /**
         * Seconds to show the shutter-button-message param's key (default 10 secs)
         */
        const val SECONDS_WITH_SHUTTER_BUTTON_MESSAGE =
            "secondswithshutterbuttonmessage"

        /**
         * Show document param's key (default YES)
         */
        const val SHOW_DOCUMENT = "showdocument"

        /**
         * Show tutorial param's key (default NO)
         */
        const val SHOW_TUTORIAL = "showtutorial"

        /**
         * Show if is necessary to show the user help view param key (default NO)
         */
        const val SHOW_USER_HELP = "showUserHelp"

        /**
         * Shutter button background color param's key (default #eae9e9)
         */
        const val SHUTTER_BUTTON_BACKGROUND_COLOR = "shutterbuttonbackgroundcolor"

        /**
         * Shutter button border color param's key (default #cccccc)
         */
        const val SHUTTER_BUTTON_BORDER_COLOR = "shutterbuttonbordercolor"

        /**
         * Shutter button message param's key
         */
        const val SHUTTER_BUTTON_MESSAGE = "shutterbuttonmessage"

        /**
         * Shutter button message background color param's key (default #AA000000)
         */
        const val SHUTTER_BUTTON_MESSAGE_BACKGROUND_COLOR =
            "shutterbuttonmessagebackgroundcolor"

        /**
         * Shutter button message text color param's key (default #FFFFFF)
         */
        const val SHUTTER_BUTTON_MESSAGE_TEXT_COLOR = "shutterbuttonmessagetextcolor"

        /**
         * Shutter button show param's key (default YES)
         */
        const val SHUTTER_BUTTON_SHOW = "shutterbuttonshow"

        /**
         * Text background color param's key (default #AA000000)
         */
        const val TEXT_BACKGROUND_COLOR = "textbackgroundcolor"

        /**
         * Document detection tick circle color param's key (default #FF48AE64)
         */
        const val TICK_CIRCLE_COLOR = "tickcirclecolor"

        /**
         * Document detection tick color param's key (default #FFFFFF)
         */
        const val TICK_COLOR = "tickcolor"

        /**
         * Tutorial alternative path param's key
         */
        const val TUTORIAL_ALTERNATIVE_PATH = "tutorialalternativepath"

        /**
         * Tutorial background color param's key (default #424242)
         */
        const val TUTORIAL_BACKGROUND_COLOR = "tutorialbackgroundcolor"

        /**
         * Tutorial continue button color param's key (default #116466)
         */
        const val TUTORIAL_CONTINUE_BUTTON_COLOR = "tutorialcontinuebuttoncolor"

        /**
         * Tutorial continue button text param's key
         */
        const val TUTORIAL_CONTINUE_BUTTON_TEXT = "tutorialcontinuebuttontext"

        /**
         * Tutorial continue button text color param's key (default #FFFFFF)
         */
        const val TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR = "tutorialcontinuebuttontextcolor"

        /**
         * Tutorial path param's key
         */
        const val TUTORIAL_GIF_PATH = "tutorialgifpath"

        /**
         * Tutorial screen orientation param key's (default "portrait")
         */
        const val TUTORIAL_SCREEN_ORIENTATION = "tutorialscreenorientation"

        /**
         * Tutorial text param's key
         */
        const val TUTORIAL_TEXT = "tutorialtext"

        /**
         * Tutorial text color param's key (default #FFFFFF)
         */
        const val TUTORIAL_TEXT_COLOR = "tutorialtextcolor"

        /**
         * Tutorial title param's key
         */
        const val TUTORIAL_TITLE = "tutorialtitle"

        /**
         * Tutorial title text color param's key (default #FFFFFF)
         */
        const val TUTORIAL_TITLE_COLOR = "tutorialtitlecolor"

        /**
         * Message text of help dialog in process view key param
         */
        const val USER_HELP_DIALOG_MESSAGE = "userHelpDialogMessage"

        /**
         * Negative text of help dialog in process view key param
         */
        const val USER_HELP_DIALOG_NEGATIVE_BUTTON = "userHelpDialogNegativeButton"

        /**
         * Positive text of help dialog in process view key param
         */
        const val USER_HELP_DIALOG_POSITIVE_BUTTON = "userHelpDialogPositiveButton"

        /**
         * Title text of help dialog in process view key param
         */
        const val USER_HELP_DIALOG_TITLE = "userHelpDialogTitle"

        /**
         * Help text key param
         */
        const val USER_HELP_TEXT = "userHelpText"

        /**
         * User info param's key
         */
        const val USER_INFO = "userinfo"

        /**
         * Validate button width divisor param's key (default 2.1)
         */
        const val VALIDATE_DOCUMENT_BUTTONS_WIDTH_DIVISOR = "validatedocumentbuttonswidthdivisor"

        /**
         * Validation background color param's key (default #424242)
         */
        const val VALIDATION_BACKGROUND_COLOR = "validationbackgroundcolor"

        /**
         * Default value of PRIORITY.
         */
        const val CLASSIFICATION = "classification"

        /**
         * Separator of the document list in the only obverse param
         */
        private const val DELIMITER = ";"

        /**
         * Values used with the parameters, kept public next to the keys: WHITE, the two
         * camera-facing values, and CAPTURE.
         */
        const val WHITE = "white"
        /**
         * Default value of FACING.
         */
        const val CAMERA_FACING_BACK = "back"
        const val CAMERA_FACING_FRONT = "front"
        const val CAPTURE = "capture"
    }
}
