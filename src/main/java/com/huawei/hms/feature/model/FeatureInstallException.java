package com.huawei.hms.feature.model;

public class FeatureInstallException extends RuntimeException {

    /**
     * Abnormal error codes for carrying out actions on installations
     */
    private final int errorCode;
    /**
     * Anomalous error data for performing actions on an installation
     */
    private final String errorMessage;

    /**
     * Initialize the exception of an action on an installation using error code data
     *
     * @param errorCode Error code data
     */
    public FeatureInstallException(int errorCode) {
        // The superclass message carries the raw code, but getMessage is overridden to return the
        // looked-up text, so callers of getMessage never see this string.
        super("Install Error: " + errorCode);
        this.errorCode = errorCode;
        // Stays null when the code has no entry in ERROR_INFO, so getMessage may return null.
        this.errorMessage = FeatureInstallErrorCode.ERROR_INFO.get(errorCode);
    }

    /**
     * Obtaining the error code for an Install module exception
     *
     * @return int Error code data
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Get the error message for an Install module exception
     *
     * @return String Error message data
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }
}
