package com.zenratro.vdlibraryimageprocessing;

import androidx.annotation.Keep;

/**
 * Class that contains all the classes and definitions
 * needed to perform communication with Library
 */
@Keep
public class VDConstantDefinition {

    //region Types

    @Keep
    public enum ValiDasDetectorType {
        /**
         * Values are kept from shrinking and renaming, so their names and declaration order must
         * stay stable for code that looks them up by name or ordinal.
         */
        OBVERSE,
        REVERSE,
        FACE,
        NON_INTELLIGENT,
        RECTANGLE,
        PASSPORT
    }

    /**
     * Exact text used to tag a document error; changing it breaks any comparison against this
     * value.
     */
    @Keep
    public static final String ERROR_DOCUMENT = "Document_Error";

    @Keep
    public enum DisplayOrientation {
        LANDSCAPE,
        PORTRAIT
    }

    @Keep
    public enum DetectionMode {
        //Intelligent detection (ML).
        XML,
        //Orientation detection.
        PASSPORT,
        //Template matching process.
        TEMPLATE,
        //Document limits detection (bounding box).
        RECTANGLE,
        //Without detection.
        NONE
    }

    /**
     * UNKNOWN_ERROR is declared last; adding codes after it shifts no existing ordinal, but
     * inserting earlier would.
     */
    @Keep
    public enum ErrorCodes {
        SERVER_UPLOAD_FAILURE,
        SERVER_GET_FAILURE,
        SIGN_IN_ERROR,
        LOG_IN_ERROR,
        ANALYZE_DOCUMENT_ERROR,
        ANALYZE_SELFIE_ERROR,
        ANALYZE_VIDEO_ERROR,
        COUNTRY_DOCUMENTS_ERROR,
        DATA_ERROR,
        CONFIRM_ERROR,
        SCORES_ERROR,
        VALIDATION_ERROR,
        UNKNOWN_ERROR;
    }

    /**
     * Mixes distance levels with the centering states CENTERED and NOT_CENTERED, so one value
     * cannot express both.
     */
    @Keep
    public enum TemplateProximity {
        NONE,
        ERROR,
        NOT_FOUND,
        EXTREMELY_FAR,
        FAR,
        MIDDLE_DISTANCE,
        CLOSE,
        VERY_CLOSE,
        EXTREMELY_CLOSE,
        CENTERED,
        NOT_CENTERED

    }

    @Keep
    public enum CameraType {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    /**
     * NONE comes first, giving it ordinal zero; the passport entry has only a no-flash variant.
     */
    @Keep
    public enum AnalysisType {
        NONE,
        OBVERSE_WITHOUT_FLASH,
        OBVERSE_WITH_FLASH,
        REVERSE_WITHOUT_FLASH,
        REVERSE_WITH_FLASH,
        PASSPORT_WITHOUT_FLASH,
        SELFIE,
        VIDEO,
        RECTANGLE_BOX_OBVERSE,
        RECTANGLE_BOX_REVERSE

    }

    //endregion

    //region Passport

    /**
     * String that identifies a passport.
     */
    @Keep
    public static final String PASSPORT = "XX_Passport_YYYY";

    //endregion
}
