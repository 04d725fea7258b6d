/*
 * Defines the selfie capture module's settings as string keys in a companion object. It also
 * overrides initialize to build on AbstractConfiguration: it registers alternate key spellings,
 * marks two keys as protected, and seeds typed defaults for booleans, longs, integers, strings and
 * colors. Text defaults come from the module's string resources through the Resources handed to
 * initialize. Values are read back with inherited getters keyed by these constants. The three
 * query methods at the end combine such reads, and the two selfie-alive checks split live-photo
 * mode by whether a JWS token is set.
 */
package com.talbetro.vdphotoselfiecapture.config

import android.content.res.Resources
import android.text.TextUtils
import androidx.annotation.Keep
import com.talbetro.vdphotoselfiecapture.R
import com.zenratro.config.PropertyNameNotFoundException
import config.properties.AbstractConfiguration

@Keep
class VDPhotoSelfieConfiguration(resources: Resources) : AbstractConfiguration(resources) {

    @Keep
    companion object {
        /**
         * Most keys are lowercase words run together with no separators. The Kotlin constant name
         * is only a handle; the string value is what gets stored and looked up.
         */
        const val ALLOW_CHALLENGE_RETRY = "allowchallengeretry"
        const val BACKGROUND_COLOR = "backgroundcolor"
        /**
         * Unlike most keys this one keeps a capital letter, so pass the constant rather than
         * retyping the key by hand. Its integer default of 1920 is set in initialize.
         */
        const val DESIRED_WIDTH = "desiredWidth"
        const val FIXED_OVAL = "fixedoval"
        const val FACING = "facing"
        /**
         * FRONT is used as the default value of FACING below, and BACK is declared as the other
         * value. Neither is a key of its own.
         */
        const val FRONT = "front"
        const val JWS_TOKEN = "jwstoken"
        const val LIVE_PHOTO = "livephoto"
        const val LOGGER_FACTORY_CLASS = "loggerfactoryclass"
        const val LOOSE = "loose"
        /**
         * MEDIUM has the same string as QUALITY_LEVEL_MEDIUM. initialize uses MEDIUM as the
         * VIDEO_QUALITY default, while QUALITY_LEVEL defaults to HIGH, and FACE_TIGHTNESS takes
         * TIGHT from this group.
         */
        const val MEDIUM = "medium"
        const val MOBILE_OVAL = "mobileoval"
        const val MOBILE_OVAL_COLOR = "mobileovalcolor"
        /**
         * This key also answers to a private underscore alias registered in initialize, so
         * settings written as ngas_firstmovement_timeout reach the same entry.
         */
        const val NGAS_FIRSTMOVEMENT_TIMEOUT = "ngasfirstmovementtimeout"
        const val NGAS_TIMEOUT = "ngastimeout"
        const val POSITIVE_BUTTON_TEXT = "positivebuttontext"
        const val QUALITY_LEVEL = "qualitylevel"
        /**
         * The constant name is spelled REPEAT_BUTTOM_ICON but its key reads repeatbuttonicon;
         * search by the string when matching settings. It defaults to the literal "undefined" in
         * initialize.
         */
        const val REPEAT_BUTTOM_ICON = "repeatbuttonicon"
        const val REPEAT_BUTTON_BACKGROUND_COLOR = "repeatbuttonbackgroundcolor"
        const val REPEAT_BUTTON_TEXT = "repeatbuttontext"
        const val REPEAT_BUTTON_TEXT_COLOR = "repeatbuttontextcolor"
        const val SCREEN_ORIENTATION = "screenorientation"
        const val SHOW_TUTORIAL = "showtutorial"
        const val SMART_SELFIE = "smartselfie"
        const val TIGHT = "tight"
        const val USER_INFO = "userinfo"
        const val VIDEO_QUALITY = "videoquality"

        /**
         * Values rather than keys, meant to be compared with what the quality, facing and similar
         * keys hold. None of them is registered as a key in initialize.
         */
        const val QUALITY_LEVEL_MEDIUM = "medium"
        const val BACK = "back"
        const val CENTER = "center"
        const val LOW = "low"
        const val HIGH = "high"

        // Continue button for tutorials
        const val SELFIE_TUTORIAL_CONTINUE_BUTTON_TEXT = "selfietutorialcontinuebuttontext"
        const val SELFIE_TUTORIAL_CONTINUE_BUTTON_FIRST_GRADIENT_COLOR = "selfietutorialcontinuebuttonfirstgradientcolor"
        const val SELFIE_TUTORIAL_CONTINUE_BUTTON_SECOND_GRADIENT_COLOR = "selfietutorialcontinuebuttonsecondgradientcolor"
        const val SELFIE_TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR = "selfietutorialcontinuebuttontextcolor"
        const val SELFIE_TUTORIAL_BACKGROUND_COLOR = "selfietutorialbackgroundcolor"
        const val SELFIE_TUTORIAL_CURRENT_POINT_COLOR = "selfietutorialcurrentpointcolor"

        // General title for selfie tutorial
        const val SELFIE_TUTORIAL_GENERAL_TITLE = "selfietutorialgeneraltitle"
        const val SELFIE_TUTORIAL_GENERAL_TITLE_COLOR = "selfietutorialgeneraltitlecolor"

        // Step titles for selfie tutorial
        const val SELFIE_TUTORIAL_STEP1_TITLE = "selfietutorialstep1title"
        const val SELFIE_TUTORIAL_STEP2_TITLE = "selfietutorialstep2title"
        const val SELFIE_NGAS_TUTORIAL_STEP3_TITLE = "selfiengastutorialstep3title"
        const val SELFIE_SMILE_TUTORIAL_STEP3_TITLE = "selfiesmiletutorialstep3title"
        const val SELFIE_TUTORIAL_STEP_TITLE_COLOR = "selfietutorialsteptitlecolor"

        // Step description for selfie tutorial
        const val SELFIE_TUTORIAL_STEP1_DESCRIPTION = "selfietutorialdescription1"
        const val SELFIE_TUTORIAL_STEP2_DESCRIPTION = "selfietutorialdescription2"
        const val SELFIE_NGAS_TUTORIAL_STEP3_DESCRIPTION = "selfiengastutorialdescription3"
        const val SELFIE_SMILE_TUTORIAL_STEP3_DESCRIPTION = "selfiesmiletutorialdescription3"
        const val SELFIE_TUTORIAL_STEP_DESCRIPTION_COLOR = "selfietutorialdescriptioncolor"

        // Previous and next action buttons for selfie tutorial
        const val SELFIE_TUTORIAL_STEP_BUTTON_NEXT_TEXT = "selfietutorialstepbuttonnexttext"
        const val SELFIE_TUTORIAL_STEP_BUTTON_PREVIOUS_TEXT = "selfietutorialstepbuttonprevioustext"
        /**
         * The key strings for the previous and next button colors end in "textcolor", although the
         * constant names end only in COLOR. Both colors default to the same blue in initialize.
         */
        const val SELFIE_TUTORIAL_STEP_BUTTON_PREVIOUS_COLOR = "selfietutorialstepbuttonprevioustextcolor"
        const val SELFIE_TUTORIAL_STEP_BUTTON_NEXT_COLOR = "selfietutorialstepbuttonnexttextcolor"

        /**
         * Despite the SELFIE_NGAS prefix on the constants, these key strings start with
         * "challenge" only. Their defaults are read from the movement string resources in
         * initialize.
         */
        const val SELFIE_NGAS_CHALLENGE_BOTTOM_TEXT = "challengebottomtext"
        const val SELFIE_NGAS_CHALLENGE_CENTER_TEXT = "challengecentertext"
        const val SELFIE_NGAS_CHALLENGE_LEFT_TEXT = "challengelefttext"
        const val SELFIE_NGAS_CHALLENGE_RIGHT_TEXT = "challengerighttext"
        const val SELFIE_NGAS_CHALLENGE_TOP_TEXT = "challengetoptext"
        /**
         * BOTTOM and TOP get no default in initialize, unlike the challenge text keys just above.
         */
        const val BOTTOM = "bottom"
        const val TOP = "top"
        const val SELFIE_NGAS_ERROR_ALERT_BUTTON_TEXT = "selfiengaserroralertbuttontext"
        const val SELFIE_NGAS_ERROR_ALERT_STEP3 = "selfiengaserroralertstep3"
        const val SELFIE_NGAS_ERROR_ALERT_STEP2 = "selfiengaserroralertstep2"
        const val SELFIE_NGAS_ERROR_ALERT_STEP1 = "selfiengaserroralertstep1"
        const val SELFIE_NGAS_ERROR_ALERT_DESCRIPTION = "selfiengaserroralertdescription"
        const val SELFIE_NGAS_ERROR_ALERT_TITLE_COLOR = "selfiengaserroralerttitlecolor"
        const val SELFIE_NGAS_ERROR_ALERT_TITLE = "selfiengaserroralerttitle"
        const val DEVICE_INCORRECT_POSITION = "deviceincorrectposition"
        const val SEARCHING_FACE_STEP_INSTRUCTION = "searchingfacestepinstruction"

        // common
        const val ALERT_STYLE = "alertstyle"
        const val BRING_CLOSER_FACE_TEXT = "bringcloserfacetext"
        const val CENTER_FACE_TEXT = "centerfacetext"
        const val CHECK_SELFIE_TEXT = "checkselfietext"
        const val CHECK_SELFIE_BACKGROUND_COLOR = "checkselfiebackgroundcolor"
        const val CHECK_SELFIE_TEXT_COLOR = "checkselfietextcolor"
        const val CONTINUE_BUTTON_BACKGROUND_COLOR = "continuebuttonbackgroundcolor"
        const val CONTINUE_BUTTON_ICON = "continuebuttonicon"
        const val CONTINUE_BUTTON_TEXT = "continuebuttontext"
        const val CONTINUE_BUTTON_TEXT_COLOR = "continuebuttontextcolor"
        const val FACE_SHAPE_OVAL = "faceshapeoval"
        const val FACE_TIGHTNESS = "facetightness"
        const val FACE_DETECTED_NOT_CENTERED_COLOR = "facedetectednotcenteredcolor"
        const val FACE_DETECTED_OK_COLOR = "facedetectedokcolor"
        const val INFORMATIVE_TEXT_COLOR = "informativetextcolor"
        const val INFORMATIVE_TEXT_BACKGROUND_COLOR = "informativetextbackgroundcolor"
        const val INFO_ALERT = "infoalert"
        const val INFO_ALERT_TITLE = "infoalerttitle"
        const val INFO_ALERT_SHOW = "infoalertshow"
        const val CLOSE_BUTTON = "closebutton"
        const val CLOSE_BUTTON_IMAGE = "closebuttonimage"
        const val TICK_CIRCLE_COLOR = "tickcirclecolor"
        const val TICK_COLOR = "tickcolor"
        const val TICK_SHOW = "tickshow"
        /**
         * The key string here does not match the constant name, so look it up by its string when
         * tracing a setting. It defaults to YES.
         */
        const val ZENRATRO_LOGO_SHOW = "veridaslogoshow"
        /**
         * Only the JWS token and first-movement aliases are private. The three SELFIEALIVE aliases
         * below are public, so other code can refer to the underscore spellings directly.
         */
        private const val JWS_TOKEN_ALIAS = "jws_token"
        private const val NGAS_FIRSTMOVEMENT_TIMEOUT_ALIAS = "ngas_firstmovement_timeout"
        const val SELFIEALIVE_SHOW_ARROWS_ALIAS = "selfiealive_show_arrows"
        const val SELFIEALIVE_SHOW_GIF_ALIAS = "selfiealive_show_gif"
        const val SELFIEALIVE_ARROW_COLOR_ALIAS = "selfiealive_arrow_color"
        const val SELFIEALIVE_SHOW_ARROWS = "selfiealiveshowarrows"
        const val SELFIEALIVE_SHOW_GIF = "selfiealiveshowgif"
        const val SELFIEALIVE_ARROW_COLOR = "selfiealivearrowcolor"
        const val SHOW_SELFIE = "showselfie"
        /**
         * Camel-case key read by mustSaveToLocal, with a default of NO. Like desiredWidth, it must
         * be passed exactly as written here.
         */
        const val SAVE_TO_LOCAL = "saveToLocal"
        const val SMILE_REQUEST_SERIOUS = "smilerequestserious"
        const val SMILE_REQUEST_SERIOUS_IMAGE = "smilerequestseriousimage"
        const val SMILE_REQUEST_SMILE = "smilerequestsmile"
        const val SMILE_REQUEST_SMILE_IMAGE = "smilerequestsmileimage"
        const val SMILE_REQUEST_MORE_SERIOUS = "smilerequestmoreserious"
        const val SMILE_REQUEST_MORE_SMILE = "smilerequestmoresmile"
        const val SMILE_TIMEOUT = "smiletimeout"
        const val SMILE_TIMEOUT_MESSAGE = "smiletimeoutmessage"
        /**
         * The smile timeout and warning are the only values seeded through setDefaultLongProperty,
         * with 10 and 5. SMILE_TIMEOUT is a separate boolean switch that defaults to YES.
         */
        const val SMILE_TIMEOUT_SECONDS = "smiletimeoutseconds"
        const val SMILE_WARNING_SECONDS = "smilewarningseconds"
        const val TEXT_BACKGROUND_COLOR = "textbackgroundcolor"
        const val ORIENTATION_BACKGROUND_COLOR = "orientationbackgroundcolor"
        const val ORIENTATION_OPACITY = "orientationopacity"

        // Permission texts
        const val PERMISSION_REFUSED = "permissionrefused"
        const val PERMISSION_REFUSED_TITLE = "permissionrefusedtitle"

        // Color constants
        const val COLOR_WHITE = "white"

        /**
         * Boolean key that defaults to YES in initialize.
         */
        const val FINAL_TUTORIAL_ALERT_SHOW = "finaltutorialalertshow"

        // Popup Validation
        const val POPUP_VALIDATION_BACKGROUND_COLOR = "popupvalidationbackgroundcolor"
        const val POPUP_VALIDATION_TEXT_COLOR = "popupvalidationtextcolor"
    }

    /**
     * Runs in three stages: aliases first, then the protected list, then defaults grouped by type.
     * Every default is passed as a string, even for booleans, longs, integers and colors, and the
     * typed setter chosen is what fixes how that string is read.
     */
    override fun initialize(resources: Resources) {
        // alias preferences
        addAliasFor(JWS_TOKEN, JWS_TOKEN_ALIAS)
        // Each call pairs a canonical key with its underscore spelling. The canonical key is the
        // one later given a default, as JWS_TOKEN and SELFIEALIVE_ARROW_COLOR are below.
        addAliasFor(NGAS_FIRSTMOVEMENT_TIMEOUT, NGAS_FIRSTMOVEMENT_TIMEOUT_ALIAS)
        addAliasFor(SELFIEALIVE_SHOW_ARROWS, SELFIEALIVE_SHOW_ARROWS_ALIAS)
        addAliasFor(SELFIEALIVE_SHOW_GIF, SELFIEALIVE_SHOW_GIF_ALIAS)
        addAliasFor(SELFIEALIVE_ARROW_COLOR, SELFIEALIVE_ARROW_COLOR_ALIAS)

        // protected preferences
        val protectedProperties: MutableList<String> = mutableListOf(ALLOW_CHALLENGE_RETRY, SCREEN_ORIENTATION)
        // Only ALLOW_CHALLENGE_RETRY and SCREEN_ORIENTATION are listed. Each also gets a default
        // further down, YES and "portrait".
        setProtectedProperties(protectedProperties)

        // default preferences
        setDefaultLongProperty(SMILE_TIMEOUT_SECONDS, "10")
        setDefaultLongProperty(SMILE_WARNING_SECONDS, "5")
        // Boolean defaults are written as "YES" or "NO" strings, not Kotlin booleans.
        setDefaultBooleanProperty(ALLOW_CHALLENGE_RETRY, "YES")
        setDefaultBooleanProperty(CLOSE_BUTTON, "NO")
        setDefaultBooleanProperty(FACE_SHAPE_OVAL, "YES")
        setDefaultBooleanProperty(FINAL_TUTORIAL_ALERT_SHOW, "YES")
        setDefaultBooleanProperty(FIXED_OVAL, "YES")
        setDefaultBooleanProperty(INFO_ALERT_SHOW, "NO")
        setDefaultBooleanProperty(LIVE_PHOTO, "NO")
        setDefaultBooleanProperty(MOBILE_OVAL, "NO")
        setDefaultBooleanProperty(ORIENTATION_OPACITY, "YES")
        setDefaultBooleanProperty(SAVE_TO_LOCAL, "NO")
        setDefaultBooleanProperty(SELFIEALIVE_SHOW_ARROWS, "YES")
        setDefaultBooleanProperty(SELFIEALIVE_SHOW_GIF, "YES")
        setDefaultBooleanProperty(SHOW_SELFIE, "YES")
        setDefaultBooleanProperty(SHOW_TUTORIAL, "YES")
        setDefaultBooleanProperty(SMART_SELFIE, "YES")
        setDefaultBooleanProperty(SMILE_TIMEOUT, "YES")
        setDefaultBooleanProperty(TICK_SHOW, "YES")
        setDefaultBooleanProperty(ZENRATRO_LOGO_SHOW, "YES")
        // Integer defaults follow: 1920 for the desired width, 6 for NGAS_TIMEOUT and 10 for the
        // first-movement timeout.
        setDefaultIntegerProperty(DESIRED_WIDTH, "1920")
        setDefaultIntegerProperty(NGAS_TIMEOUT, "6")
        setDefaultIntegerProperty(NGAS_FIRSTMOVEMENT_TIMEOUT, "10")
        setDefaultStringProperty(ALERT_STYLE, "black")
        // Text defaults are fetched with resources.getString at the moment initialize runs. They
        // therefore take the resource values for the configuration that Resources holds then, and
        // do not change later on their own.
        setDefaultStringProperty(BRING_CLOSER_FACE_TEXT, resources.getString(R.string.vd_photo_bring_closer_face_text))
        setDefaultStringProperty(CENTER_FACE_TEXT, resources.getString(R.string.vd_photo_center_face_text))
        setDefaultStringProperty(CHECK_SELFIE_TEXT, resources.getString(R.string.vd_photo_check_selfie_text))
        setDefaultStringProperty(CONTINUE_BUTTON_TEXT, resources.getString(R.string.vd_photo_continue_text))
        // The tightness, facing and quality defaults use the value constants from the companion
        // rather than literal strings.
        setDefaultStringProperty(FACE_TIGHTNESS, TIGHT)
        setDefaultStringProperty(FACING, FRONT)
        setDefaultStringProperty(INFO_ALERT, resources.getString(R.string.vd_photo_info_alert))
        // Empty string, unlike most text keys here, which get resource text.
        setDefaultStringProperty(INFO_ALERT_TITLE, "")
        setDefaultStringProperty(PERMISSION_REFUSED, resources.getString(R.string.vd_photo_permission_camera))
        setDefaultStringProperty(PERMISSION_REFUSED_TITLE, resources.getString(R.string.vd_photo_permission_required))
        // POSITIVE_BUTTON_TEXT shares the vd_photo_continue_text resource with
        // CONTINUE_BUTTON_TEXT, so both show the same wording unless one is set separately.
        setDefaultStringProperty(POSITIVE_BUTTON_TEXT, resources.getString(R.string.vd_photo_continue_text))
        setDefaultStringProperty(QUALITY_LEVEL, HIGH)
        setDefaultStringProperty(REPEAT_BUTTON_TEXT, resources.getString(R.string.vd_photo_repeat_text))
        // Default for one of the two protected keys listed above.
        setDefaultStringProperty(SCREEN_ORIENTATION, "portrait")
        setDefaultStringProperty(SMILE_REQUEST_MORE_SERIOUS, resources.getString(R.string.vd_photo_smile_request_more_serious))
        setDefaultStringProperty(SMILE_REQUEST_MORE_SMILE, resources.getString(R.string.vd_photo_smile_request_more_smile))
        setDefaultStringProperty(SMILE_REQUEST_SERIOUS, resources.getString(R.string.vd_photo_smile_request_serious))
        setDefaultStringProperty(SMILE_REQUEST_SMILE, resources.getString(R.string.vd_photo_smile_request_smile))
        setDefaultStringProperty(SMILE_TIMEOUT_MESSAGE, resources.getString(R.string.vd_photo_smile_timeout_message))
        // The empty token default is what isSelfieAlive and isSelfieAlivePro test. With no token
        // supplied, live-photo mode counts as plain selfie-alive.
        setDefaultStringProperty(JWS_TOKEN, "")
        setDefaultStringProperty(USER_INFO, resources.getString(R.string.vd_photo_user_info))

        // NGAS selfie
        setDefaultStringProperty(SELFIE_NGAS_ERROR_ALERT_TITLE, resources.getString(R.string.vd_photo_ngas_alert_error_title))
        setDefaultStringProperty(SELFIE_NGAS_ERROR_ALERT_DESCRIPTION, resources.getString(R.string.vd_photo_ngas_alert_error_description))
        setDefaultStringProperty(SELFIE_NGAS_ERROR_ALERT_STEP1, resources.getString(R.string.vd_photo_ngas_alert_error_step1))
        setDefaultStringProperty(SELFIE_NGAS_ERROR_ALERT_STEP2, resources.getString(R.string.vd_photo_ngas_alert_error_step2))
        setDefaultStringProperty(SELFIE_NGAS_ERROR_ALERT_STEP3, resources.getString(R.string.vd_photo_ngas_alert_error_step3))
        setDefaultStringProperty(SELFIE_NGAS_ERROR_ALERT_BUTTON_TEXT, resources.getString(R.string.vd_photo_ngas_alert_error_button))
        setDefaultStringProperty(SELFIE_NGAS_CHALLENGE_TOP_TEXT, resources.getString(R.string.vd_photo_movement_top))
        setDefaultStringProperty(SELFIE_NGAS_CHALLENGE_BOTTOM_TEXT, resources.getString(R.string.vd_photo_movement_bottom))
        setDefaultStringProperty(SELFIE_NGAS_CHALLENGE_LEFT_TEXT, resources.getString(R.string.vd_photo_movement_left))
        setDefaultStringProperty(SELFIE_NGAS_CHALLENGE_RIGHT_TEXT, resources.getString(R.string.vd_photo_movement_right))
        setDefaultStringProperty(SELFIE_NGAS_CHALLENGE_CENTER_TEXT, resources.getString(R.string.vd_photo_movement_center))
        setDefaultStringProperty(DEVICE_INCORRECT_POSITION, resources.getString(R.string.vd_photo_device_incorrect_position))
        setDefaultStringProperty(SEARCHING_FACE_STEP_INSTRUCTION, resources.getString(R.string.vd_photo_selfie_help_text))

        // Image and icon keys default to the literal "undefined" rather than an empty string. Code
        // that checks for a missing image sees that text.
        setDefaultStringProperty(CONTINUE_BUTTON_ICON, "undefined")
        setDefaultStringProperty(REPEAT_BUTTOM_ICON, "undefined")
        setDefaultStringProperty(CLOSE_BUTTON_IMAGE, "undefined")
        setDefaultStringProperty(SMILE_REQUEST_SMILE_IMAGE, "undefined")
        setDefaultStringProperty(SMILE_REQUEST_SERIOUS_IMAGE, "undefined")

        // default preferences for selfie tutorials
        setDefaultStringProperty(SELFIE_TUTORIAL_CONTINUE_BUTTON_TEXT, resources.getString(R.string.vd_photo_like))
        setDefaultStringProperty(SELFIE_TUTORIAL_GENERAL_TITLE, resources.getString(R.string.vd_photo_selfie_tutorial_general_title))
        setDefaultStringProperty(SELFIE_TUTORIAL_STEP1_TITLE, resources.getString(R.string.vd_photo_selfie_tutorial_step1_title))
        setDefaultStringProperty(SELFIE_TUTORIAL_STEP2_TITLE, resources.getString(R.string.vd_photo_selfie_tutorial_step2_title))
        setDefaultStringProperty(SELFIE_NGAS_TUTORIAL_STEP3_TITLE, resources.getString(R.string.vd_photo_selfie_tutorial_ngas_step3_title))
        setDefaultStringProperty(SELFIE_SMILE_TUTORIAL_STEP3_TITLE, resources.getString(R.string.vd_photo_selfie_tutorial_smile_step3_title))
        setDefaultStringProperty(SELFIE_TUTORIAL_STEP1_DESCRIPTION, resources.getString(R.string.vd_photo_selfie_tutorial_step1_description))
        setDefaultStringProperty(SELFIE_TUTORIAL_STEP2_DESCRIPTION, resources.getString(R.string.vd_photo_selfie_tutorial_step2_description))
        setDefaultStringProperty(SELFIE_NGAS_TUTORIAL_STEP3_DESCRIPTION, resources.getString(R.string.vd_photo_selfie_tutorial_ngas_step3_description))
        setDefaultStringProperty(SELFIE_SMILE_TUTORIAL_STEP3_DESCRIPTION, resources.getString(R.string.vd_photo_selfie_tutorial_smile_step3_description))
        setDefaultStringProperty(SELFIE_TUTORIAL_STEP_BUTTON_NEXT_TEXT, resources.getString(R.string.vd_photo_next_button))
        setDefaultStringProperty(SELFIE_TUTORIAL_STEP_BUTTON_PREVIOUS_TEXT, resources.getString(R.string.vd_photo_previous_button))

        // default video quality
        setDefaultStringProperty(VIDEO_QUALITY, MEDIUM)
        // Empty string by default, like INFO_ALERT_TITLE and JWS_TOKEN.
        setDefaultStringProperty(LOGGER_FACTORY_CLASS, "")

        // default colors
        setDefaultColorProperty(BACKGROUND_COLOR, "#CC808080")
        // Color defaults mix six-digit #RRGGBB and eight-digit #AARRGGBB strings. For example,
        // BACKGROUND_COLOR "#CC808080" carries an alpha byte ahead of the grey, while "#424242"
        // here has none.
        setDefaultColorProperty(CHECK_SELFIE_BACKGROUND_COLOR, "#424242")
        setDefaultColorProperty(CHECK_SELFIE_TEXT_COLOR, "#FFFFFFFF")
        setDefaultColorProperty(CONTINUE_BUTTON_BACKGROUND_COLOR, "#116466")
        setDefaultColorProperty(CONTINUE_BUTTON_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(FACE_DETECTED_NOT_CENTERED_COLOR, "#FC321E")
        setDefaultColorProperty(FACE_DETECTED_OK_COLOR, "#3b9dd6")
        setDefaultColorProperty(INFORMATIVE_TEXT_COLOR, "#1a5eb0")
        setDefaultColorProperty(INFORMATIVE_TEXT_BACKGROUND_COLOR, "#FFFFFF")
        setDefaultColorProperty(MOBILE_OVAL_COLOR, "#00CC00")
        setDefaultColorProperty(ORIENTATION_BACKGROUND_COLOR, "#CC00ECFF")
        setDefaultColorProperty(POPUP_VALIDATION_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(POPUP_VALIDATION_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(REPEAT_BUTTON_BACKGROUND_COLOR, "#116466")
        setDefaultColorProperty(REPEAT_BUTTON_TEXT_COLOR, "#FFFFFF")
        setDefaultColorProperty(TEXT_BACKGROUND_COLOR, "#AA000000")
        setDefaultColorProperty(TICK_CIRCLE_COLOR, "#1a5eb0")
        setDefaultColorProperty(MOBILE_OVAL_COLOR, "#00CC00")
        setDefaultColorProperty(TICK_COLOR, "#FFFFFFFF")
        // Set under the canonical key. Settings given as selfiealive_arrow_color reach it through
        // the alias registered at the top of initialize.
        setDefaultColorProperty(SELFIEALIVE_ARROW_COLOR, "#1a5eb0")
        setDefaultColorProperty(SELFIE_NGAS_ERROR_ALERT_TITLE_COLOR, "#1a5eb0")
        setDefaultColorProperty(SELFIE_TUTORIAL_CURRENT_POINT_COLOR, "#1a5eb0")
        setDefaultColorProperty(SELFIE_TUTORIAL_CONTINUE_BUTTON_FIRST_GRADIENT_COLOR, "#3b9ed7")
        setDefaultColorProperty(SELFIE_TUTORIAL_CONTINUE_BUTTON_SECOND_GRADIENT_COLOR, "#1a5db0")
        setDefaultColorProperty(SELFIE_TUTORIAL_BACKGROUND_COLOR, "#ececec")
        setDefaultColorProperty(SELFIE_TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR, "#ffffff")
        setDefaultColorProperty(SELFIE_TUTORIAL_GENERAL_TITLE_COLOR, "#1a5eb0")
        setDefaultColorProperty(SELFIE_TUTORIAL_STEP_TITLE_COLOR, "#1a5eb0")
        setDefaultColorProperty(SELFIE_TUTORIAL_STEP_DESCRIPTION_COLOR, "#868686")
        setDefaultColorProperty(SELFIE_TUTORIAL_STEP_BUTTON_NEXT_COLOR, "#1a5eb0")
        setDefaultColorProperty(SELFIE_TUTORIAL_STEP_BUTTON_PREVIOUS_COLOR, "#1a5eb0")
    }

    /**
     * Returns true only when LIVE_PHOTO is on and the JWS token is null or empty. With defaults
     * alone, LIVE_PHOTO is NO, so the result is false. Setting livephoto to YES with no token
     * makes it true.
     */
    @Throws(PropertyNameNotFoundException::class)
    fun isSelfieAlive(): Boolean {
        // Despite its name, this local holds whether the token is empty, judged by
        // TextUtils.isEmpty, which is true for both null and zero length.
        val isNGASSelfie = TextUtils.isEmpty(getString(JWS_TOKEN))
        val isSmartSelfie = getBoolean(LIVE_PHOTO)
        return isSmartSelfie && isNGASSelfie
    }

    /**
     * Same two reads as isSelfieAlive, but it needs a non-empty token. For any one state the two
     * methods can't both return true: LIVE_PHOTO YES with token "abc" gives true here and false
     * there, and LIVE_PHOTO NO gives false from both.
     */
    @Throws(PropertyNameNotFoundException::class)
    fun isSelfieAlivePro(): Boolean {
        val isNGASSelfie = TextUtils.isEmpty(getString(JWS_TOKEN))
        val isSmartSelfie = getBoolean(LIVE_PHOTO)
        return isSmartSelfie && !isNGASSelfie
    }

    /**
     * Reads the camel-case saveToLocal key as a boolean, which is false when only the NO default
     * is present.
     */
    @Throws(PropertyNameNotFoundException::class)
    fun mustSaveToLocal(): Boolean = getBoolean(SAVE_TO_LOCAL)
}
