/*
 * Declares the default value of each video selfie setting, plus the string keys used to look those
 * settings up. The constructor hands the Resources to AbstractConfiguration, and initialize fills
 * in defaults through that base class's setters, grouped by kind: boolean flags, colors, one
 * float, integers, strings and one display orientation. Every value is passed as text, including
 * flags, numbers and orientation, and the localized messages are read from string resources. The
 * companion object holds the keys and also the shared value constants that the defaults use, such
 * as YES/NO, positions, life types and image quality levels.
 */
package com.talbetro.vdvideoselfiecapture.config

import android.content.res.Resources

import androidx.annotation.Keep

import com.talbetro.vdvideoselfiecapture.R

import config.properties.AbstractConfiguration

/**
 * Configuration object for the video selfie capture.
 */
@Keep
class VDVideoSelfieConfiguration
/**
 * Creates an instance
 */
    (resources: Resources) : AbstractConfiguration(resources) {

    // Sets one default for each key in the first block of the companion object, through the base
    // class setters. The calls are grouped by setter kind and run roughly alphabetically within
    // each group. The resources argument is used only to read the localized texts, so those
    // defaults reflect the Resources object passed to this call.
    override fun initialize(resources: Resources) {
        // This replaces the list, so it drops any earlier protectedProperties contents rather
        // than adding to them. Both keys listed here also get defaults below: IMAGE_QUALITY at
        // MEDIUM and SCREEN_ORIENTATION at PORTRAIT.
        setProtectedProperties(listOf(IMAGE_QUALITY, SCREEN_ORIENTATION))
        // Flags take the text constants NO and YES rather than Kotlin booleans. CLOSE_BUTTON,
        // INFO_ALERT_SHOW and SHOW_TUTORIAL start as NO, and the other nine flags start as YES.
        setDefaultBooleanProperty(CLOSE_BUTTON, NO)
        setDefaultBooleanProperty(DOCUMENT_MOBILE_OVAL, YES)
        setDefaultBooleanProperty(FACE_MOBILE_OVAL, YES)
        setDefaultBooleanProperty(FACE_SHAPE_OVAL, YES)
        setDefaultBooleanProperty(FIXED_OVAL, YES)
        setDefaultBooleanProperty(FIXED_RECTANGLE, YES)
        setDefaultBooleanProperty(INFO_ALERT_SHOW, NO)
        setDefaultBooleanProperty(META_DATA_DATE, YES)
        setDefaultBooleanProperty(META_DATA_TOKEN, YES)
        setDefaultBooleanProperty(REVERSE_DETECTION, YES)
        setDefaultBooleanProperty(SHOW_TUTORIAL, NO)
        setDefaultBooleanProperty(VIDEO_INFORMATIVE_LABEL, YES)
        // Colors are hex strings of two lengths: six digits, such as "#00CC00", and eight digits,
        // such as "#AA000000". Four label backgrounds share "#AA000000", and the document and face
        // oval colors share "#00CC00".
        setDefaultColorProperty(DOCUMENT_LABEL_TEXT_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(DOCUMENT_MOBILE_OVAL_COLOR, "#00CC00")
        setDefaultColorProperty(FACE_MOBILE_OVAL_COLOR, "#00CC00")
        setDefaultColorProperty(TICK_CIRCLE_COLOR, "#FF48AE64")
        setDefaultColorProperty(TICK_COLOR, "#FFFFFFFF")
        setDefaultColorProperty(TUTORIAL_BACKGROUND_COLOR, "#424242")
        setDefaultColorProperty(TUTORIAL_CONTINUE_BUTTON_COLOR, "#116466")
        // The three tutorial text colors use the six-digit lowercase "#ffffff", while TICK_COLOR
        // uses the eight-digit uppercase "#FFFFFFFF".
        setDefaultColorProperty(TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR, "#ffffff")
        setDefaultColorProperty(TUTORIAL_TEXT_COLOR, "#ffffff")
        setDefaultColorProperty(TUTORIAL_TITLE_COLOR, "#ffffff")
        setDefaultColorProperty(VIDEO_FLASHING_COLOR, "#3FFF7F")
        setDefaultColorProperty(VIDEO_INFORMATIVE_LABEL_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(VIDEO_INFORMATIVE_LABEL_BORDER_COLOR, "#00000000")
        setDefaultColorProperty(VIDEO_INFORMATIVE_LABEL_OBVERSE_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(VIDEO_INFORMATIVE_LABEL_REVERSE_BACKGROUND_COLOR, "#AA000000")
        // The float and integer defaults are passed as decimal text ("0.85", "6") rather than as
        // numeric literals.
        setDefaultFloatProperty(CAPTURED_BACKGROUND_ALPHA, "0.85")
        // Obverse and reverse get separate values: 6 and 12 for the not-found errors, and 6 and 6
        // for the showing keys. SECONDS_SHOWING_FACE is 7.
        setDefaultIntegerProperty(SECONDS_OBVERSE_NOTFOUND_ERROR, "6")
        setDefaultIntegerProperty(SECONDS_REVERSE_NOTFOUND_ERROR, "12")
        setDefaultIntegerProperty(SECONDS_SHOWING_FACE, "7")
        setDefaultIntegerProperty(SECONDS_SHOWING_OBVERSE, "6")
        setDefaultIntegerProperty(SECONDS_SHOWING_REVERSE, "6")
        // There are two separate timeout keys, so changing one leaves the other as it is.
        // SECONDS_VIDEO_TIMEOUT_ONLYOBVERSE defaults to 17 and SECONDS_VIDEO_TIMEOUT defaults to
        // 41.
        setDefaultIntegerProperty(SECONDS_VIDEO_TIMEOUT_ONLYOBVERSE, "17")
        setDefaultIntegerProperty(SECONDS_VIDEO_TIMEOUT, "41")
        // ALERT_STYLE is the only string default here written as a literal ("black") instead of a
        // companion constant or a string resource.
        setDefaultStringProperty(ALERT_STYLE, "black")
        // CAPTURED_LABEL_ICON and CLOSE_BUTTON_IMAGE default to UNDEFINED. This is a different
        // string from the EMPTY_STRING that TOKEN, LOGGER_FACTORY_CLASS and the tutorial paths
        // get.
        setDefaultStringProperty(CAPTURED_LABEL_ICON, UNDEFINED)
        setDefaultStringProperty(CAPTURED_LABEL_POSITION, BOTTOM)
        // Each resources.getString call resolves its text once, during this method.
        // Resources.getString throws Resources.NotFoundException for an unknown ID, and that would
        // stop initialize before the later defaults are set.
        setDefaultStringProperty(CAPTURED_LABEL_TEXT, resources.getString(R.string.vd_video_captured))
        setDefaultStringProperty(CLOSE_BUTTON_IMAGE, UNDEFINED)
        setDefaultStringProperty(DOCUMENT_OBVERSE_LABEL_TEXT, resources.getString(R.string.vd_video_document_obverse_label_text))
        setDefaultStringProperty(DOCUMENT_REVERSE_LABEL_TEXT, resources.getString(R.string.vd_video_document_reverse_label_text))
        setDefaultStringProperty(FACE_NOT_FOUND_ERROR_TITLE, resources.getString(R.string.vd_video_face_not_found_error_title))
        setDefaultStringProperty(FACE_NOT_FOUND_ERROR, resources.getString(R.string.vd_video_camera_face_lost))
        setDefaultStringProperty(FINAL_ERROR_TITLE, resources.getString(R.string.vd_video_final_error_title))
        setDefaultStringProperty(FINAL_ERROR, resources.getString(R.string.vd_video_final_error))
        // FIXED_RECTANGLE_POSITION and VIDEO_INFORMATIVE_LABEL_POSITION default to TOP, while
        // CAPTURED_LABEL_POSITION defaults to BOTTOM. All three use the lowercase position
        // constants.
        setDefaultStringProperty(FIXED_RECTANGLE_POSITION, TOP)
        setDefaultStringProperty(IMAGE_QUALITY, MEDIUM)
        // The info alert has three text variants, each with its own title key: the plain one, a
        // PASS one and an AUTHENTICATE_MODE one. Each of the six reads a separate string resource.
        setDefaultStringProperty(INFO_ALERT_AUTHENTICATE_MODE, resources.getString(R.string.vd_video_info_alert_authenticate_mode))
        setDefaultStringProperty(INFO_ALERT_PASS, resources.getString(R.string.vd_video_life_proof_message_body_passport))
        setDefaultStringProperty(INFO_ALERT_TITLE_AUTHENTICATE_MODE, resources.getString(R.string.vd_video_info_alert_title_authenticate_mode))
        setDefaultStringProperty(INFO_ALERT_TITLE_PASS, resources.getString(R.string.vd_video_info_alert_title_pass))
        setDefaultStringProperty(INFO_ALERT_TITLE, resources.getString(R.string.vd_video_info_alert_title))
        setDefaultStringProperty(INFO_ALERT, resources.getString(R.string.vd_video_life_proof_message_body))
        // LIFE_TYPE starts as ONBOARDING. AUTHENTICATION is the other life type constant in the
        // companion object.
        setDefaultStringProperty(LIFE_TYPE, ONBOARDING)
        setDefaultStringProperty(LOGGER_FACTORY_CLASS, EMPTY_STRING)
        // The obverse and reverse not-found titles default to EMPTY_STRING, while their message
        // bodies come from resources. FACE_NOT_FOUND_ERROR_TITLE and FINAL_ERROR_TITLE, by
        // contrast, both take resource texts.
        setDefaultStringProperty(OBVERSE_NOT_FOUND_ERROR_TITLE, EMPTY_STRING)
        setDefaultStringProperty(OBVERSE_NOT_FOUND_ERROR, resources.getString(R.string.vd_video_show_document_front))
        setDefaultStringProperty(PERMISSION_REFUSED_TITLE, resources.getString(R.string.vd_video_permission_required))
        setDefaultStringProperty(PERMISSION_REFUSED, resources.getString(R.string.vd_video_permission_refused))
        setDefaultStringProperty(POSITIVE_BUTTON_TITLE, resources.getString(R.string.vd_video_continue_text))
        setDefaultStringProperty(REVERSE_NOT_FOUND_ERROR_TITLE, EMPTY_STRING)
        setDefaultStringProperty(REVERSE_NOT_FOUND_ERROR, resources.getString(R.string.vd_video_show_document_back))
        setDefaultStringProperty(TOKEN, EMPTY_STRING)
        setDefaultStringProperty(TUTORIAL_ALTERNATIVE_PATH, EMPTY_STRING)
        setDefaultStringProperty(TUTORIAL_CONTINUE_BUTTON_TEXT, resources.getString(R.string.vd_video_like))
        setDefaultStringProperty(TUTORIAL_GIF_PATH, EMPTY_STRING)
        setDefaultStringProperty(TUTORIAL_PASSPORT_TEXT, resources.getString(R.string.vd_video_tutorial_text_passport))
        setDefaultStringProperty(TUTORIAL_TEXT, resources.getString(R.string.vd_video_tutorial_text))
        setDefaultStringProperty(TUTORIAL_TITLE, resources.getString(R.string.vd_video_tutorial_title))
        setDefaultStringProperty(VIDEO_INFORMATIVE_LABEL_POSITION, TOP)
        // Only the second informative text has a PASS variant; texts 1 and 3 have a single key
        // each.
        setDefaultStringProperty(VIDEO_INFORMATIVE_TEXT1, resources.getString(R.string.vd_video_informative_text_1))
        setDefaultStringProperty(VIDEO_INFORMATIVE_TEXT2_PASS, resources.getString(R.string.vd_video_informative_text_2_pass))
        setDefaultStringProperty(VIDEO_INFORMATIVE_TEXT2, resources.getString(R.string.vd_video_informative_text_2))
        setDefaultStringProperty(VIDEO_INFORMATIVE_TEXT3, resources.getString(R.string.vd_video_informative_text_3))
        // SCREEN_ORIENTATION is the only key set through the display orientation setter. Its value
        // is the uppercase PORTRAIT constant, and LANDSCAPE is the other orientation constant
        // declared below.
        setDefaultDisplayOrientationProperty(SCREEN_ORIENTATION, PORTRAIT)
    }

    /**
     * Contains the static references of all the configuration elements of the videoselfie.
     */
    @Keep
    companion object {
        const val CAPTURED_BACKGROUND_ALPHA = "capturedbackgroundalpha"
        const val CAPTURED_LABEL_ICON = "capturedlabelicon"
        const val CAPTURED_LABEL_POSITION = "capturedlabelposition"
        const val CAPTURED_LABEL_TEXT = "capturedlabeltext"
        const val CLOSE_BUTTON_IMAGE = "closebuttonimage"
        /**
         * CLOSE_BUTTON and CLOSE_BUTTON_IMAGE are separate keys: the first holds a YES/NO flag,
         * and the second holds a string that defaults to UNDEFINED.
         */
        const val CLOSE_BUTTON = "closebutton"
        const val DOCUMENT_LABEL_TEXT_BACKGROUND_COLOR = "documentlabeltextbackgroundcolor"
        const val DOCUMENT_OBVERSE_LABEL_TEXT = "documentobverselabeltext"
        const val DOCUMENT_REVERSE_LABEL_TEXT = "documentreverselabeltext"
        const val DOCUMENT_MOBILE_OVAL_COLOR = "documentmobileovalcolor"
        const val DOCUMENT_MOBILE_OVAL = "documentmobileoval"
        const val FACE_MOBILE_OVAL = "facemobileoval"
        const val FACE_MOBILE_OVAL_COLOR = "facemobileovalcolor"
        const val FACE_NOT_FOUND_ERROR_TITLE = "facenotfounderrortitle"
        const val FACE_NOT_FOUND_ERROR = "facenotfounderror"
        const val FACE_SHAPE_OVAL = "faceshapeoval"
        const val FINAL_ERROR_TITLE = "finalerrortitle"
        const val FINAL_ERROR = "finalerror"
        const val FIXED_OVAL = "fixedoval"
        const val FIXED_RECTANGLE = "fixedrectangle"
        const val FIXED_RECTANGLE_POSITION = "fixedrectangleposition"
        /**
         * The image quality value constants further down are LOW, MEDIUM, HIGH and MAX, and
         * initialize uses MEDIUM as the default.
         */
        const val IMAGE_QUALITY = "imagequality"
        const val INFO_ALERT_AUTHENTICATE_MODE = "infoalertauthenticatemode"
        const val INFO_ALERT_PASS = "infoalertpass"
        const val INFO_ALERT_TITLE_AUTHENTICATE_MODE = "infoalerttitleauthenticatemode"
        const val INFO_ALERT_TITLE_PASS = "infoalerttitlepass"
        const val INFO_ALERT_TITLE = "infoalerttitle"
        const val INFO_ALERT = "infoalert"
        const val INFO_ALERT_SHOW = "infoalertshow"
        const val LIFE_TYPE = "lifetype"
        const val LOGGER_FACTORY_CLASS = "loggerfactoryclass"
        const val META_DATA_DATE = "metadatadate"
        const val META_DATA_TOKEN = "metadatatoken"
        const val OBVERSE_NOT_FOUND_ERROR_TITLE = "obversenotfounderrortitle"
        const val OBVERSE_NOT_FOUND_ERROR = "obversenotfounderror"
        const val PERMISSION_REFUSED_TITLE = "permissionrefusedtitle"
        const val PERMISSION_REFUSED = "permissionrefused"
        const val POSITIVE_BUTTON_TITLE = "positivebuttontitle"
        const val REVERSE_DETECTION = "reversedetection"
        const val REVERSE_NOT_FOUND_ERROR_TITLE = "reversenotfounderrortitle"
        const val REVERSE_NOT_FOUND_ERROR = "reversenotfounderror"
        const val SCREEN_ORIENTATION = "screenorientation"
        const val SECONDS_OBVERSE_NOTFOUND_ERROR = "secondsobversenotfounderror"
        const val SECONDS_REVERSE_NOTFOUND_ERROR = "secondsreversenotfounderror"
        const val SECONDS_SHOWING_FACE = "secondsshowingface"
        const val SECONDS_SHOWING_OBVERSE = "secondsshowingobverse"
        const val SECONDS_SHOWING_REVERSE = "secondsshowingreverse"
        const val SECONDS_VIDEO_TIMEOUT_ONLYOBVERSE = "secondsvideotimeoutonlyobverse"
        const val SECONDS_VIDEO_TIMEOUT = "secondsvideotimeout"
        const val ALERT_STYLE = "alertstyle"
        const val SHOW_TUTORIAL = "showtutorial"
        const val TICK_CIRCLE_COLOR = "tickcirclecolor"
        const val TICK_COLOR = "tickcolor"
        /**
         * TOKEN is a string key that defaults to EMPTY_STRING, while META_DATA_TOKEN is a separate
         * YES/NO flag.
         */
        const val TOKEN = "token"
        const val TUTORIAL_ALTERNATIVE_PATH = "tutorialalternativepath"
        const val TUTORIAL_BACKGROUND_COLOR = "tutorialbackgroundcolor"
        const val TUTORIAL_CONTINUE_BUTTON_COLOR = "tutorialcontinuebuttoncolor"
        const val TUTORIAL_CONTINUE_BUTTON_TEXT = "tutorialcontinuebuttontext"
        const val TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR = "tutorialcontinuebuttontextcolor"
        const val TUTORIAL_GIF_PATH = "tutorialgifpath"
        const val TUTORIAL_PASSPORT_TEXT = "tutorialpassporttext"
        const val TUTORIAL_TEXT_COLOR = "tutorialtextcolor"
        const val TUTORIAL_TEXT = "tutorialtext"
        const val TUTORIAL_TITLE_COLOR = "tutorialtitlecolor"
        const val TUTORIAL_TITLE = "tutorialtitle"
        const val VIDEO_FLASHING_COLOR = "videoflashingcolor"
        const val VIDEO_INFORMATIVE_LABEL_BACKGROUND_COLOR = "videoinformativelabelbackgroundcolor"
        const val VIDEO_INFORMATIVE_LABEL_BORDER_COLOR = "videoinformativelabelbordercolor"
        const val VIDEO_INFORMATIVE_LABEL_OBVERSE_BACKGROUND_COLOR = "videoinformativelabelobversebackgroundcolor"
        const val VIDEO_INFORMATIVE_LABEL_POSITION = "videoinformativelabelposition"
        const val VIDEO_INFORMATIVE_LABEL_REVERSE_BACKGROUND_COLOR = "videoinformativelabelreversebackgroundcolor"
        const val VIDEO_INFORMATIVE_LABEL = "videoinformativelabel"
        const val VIDEO_INFORMATIVE_TEXT1 = "videoinformativetext1"
        const val VIDEO_INFORMATIVE_TEXT2_PASS = "videoinformativetext2pass"
        const val VIDEO_INFORMATIVE_TEXT2 = "videoinformativetext2"
        const val VIDEO_INFORMATIVE_TEXT3 = "videoinformativetext3"

        // Life types
        const val ONBOARDING = "onboarding"
        /**
         * This is the life type value other than ONBOARDING, which initialize sets as the
         * LIFE_TYPE default.
         */
        const val AUTHENTICATION = "authentication"

        // Common Values
        const val CENTER = "center"
        /**
         * Value case is not uniform across these constants. LANDSCAPE, PORTRAIT, NO, YES and NULL
         * are uppercase, while CENTER, TOP, BOTTOM, the quality levels and the life types are
         * lowercase, so any value compared by its exact text has to keep these spellings.
         */
        const val LANDSCAPE = "LANDSCAPE"
        const val NO = "NO"
        const val YES = "YES"
        const val TOP = "top"
        const val BOTTOM = "bottom"

        // Image quality
        const val LOW = "low"
        /**
         * MEDIUM is the IMAGE_QUALITY default set in initialize.
         */
        const val MEDIUM = "medium"
        const val HIGH = "high"
        const val MAX = "max"

        /**
         * WHITE is lowercase, like the "black" literal used as the ALERT_STYLE default.
         */
        const val WHITE = "white"

        // Generic values
        const val EMPTY_STRING = ""
        /**
         * UNDEFINED is the text "undefined", the default of CAPTURED_LABEL_ICON and
         * CLOSE_BUTTON_IMAGE, and it is not equal to EMPTY_STRING.
         */
        const val UNDEFINED = "undefined"
        /**
         * NULL is the four-letter text "NULL", not a Kotlin null, so it never compares equal to
         * null.
         */
        const val NULL = "NULL"
        /**
         * DOCUMENT_CENTER and MOBILE_OVAL are plain values, not keys. MOBILE_OVAL is not the same
         * text as the DOCUMENT_MOBILE_OVAL or FACE_MOBILE_OVAL keys.
         */
        const val DOCUMENT_CENTER = "documentcenter"
        const val MOBILE_OVAL = "mobileoval"
        /**
         * PORTRAIT is the orientation default passed to setDefaultDisplayOrientationProperty at
         * the end of initialize.
         */
        const val PORTRAIT = "PORTRAIT"
    }

}
