/*
 * Enumerates the error kinds the SDK reports, each with a generic message and an optional code
 * override, and FidoException reads both when it builds its report. Enum constants are single
 * shared instances, so setCode and setGenericMessage change the value seen everywhere that
 * constant is used, including by exceptions that already exist.
 */
package com.rensatec.sl.ar.android.secsdk.fido.error;

/**
 * Enum with the possible errors returned by the SDK.
 */
public enum FidoError {
    NOT_SET ("Error not set"),
    SDK_CONFIG ("Error in config file"),
    CLIENT_INITIALIZATION ("Error initializing FIDO client"),
    CLIENT_OOB_INITIALIZATION ("Error initializing OOB capabilities"),
    CLIENT_INIT_OPERATION ("Client failed while initializing the operation"),
    CLIENT_PROCESS_OPERATION ("Client failed while processing the operation"),
    CLIENT_APPID_EXTRACTION ("Error extracting the 'appId' property"),
    SDK_SETUP ("Error setting up the SDK"),
    SDK_BAD_THREAD ("Invalid thread"),
    SDK_INITIALIZATION ("The SDK is not initialized"),
    SDK_BAD_SESSION ("FidoSession object is invalid"),
    SDK_REGISTER_OPERATION("SDK failed trying to register an authenticator"),
    SDK_LIST_OPERATION("SDK failed trying to retrieve the list of registered authenticators"),
    SDK_AUTHENTICATE_OPERATION("SDK failed trying to authenticate"),
    SDK_DELETE_ONE_OPERATION("SDK failed trying to delete one authenticator"),
    SDK_DELETE_ALL_OPERATION("SDK failed trying to delete all authenticators"),
    SDK_SYNC("SDK failed syncing with the server"),
    SDK_OOB_OPERATION("SDK failed executing an OOB operation"),
    SDK_TOO_MANY_REQUESTS("The SDK is already processing this operation"),
    SDK_DISCOVER_CAPABILITIES("The SDK failed to discover biometric authenticator capabilities"),
    SDK_DISCOVER_GENERIC_CAPABILITIES("The SDK failed to discover authenticator capabilities"),
    SDK_QUICK_AUTH_DATA("The SDK failed trying to obtain quick auth data"),
    SDK_FIDO_NETWORK("Error in service connection");

    /**
     * Starts null, so getCode falls back to the constant's name until setCode supplies another
     * value; setting it back to null restores that fallback.
     */
    private String code;
    private String genericMessage;

    FidoError(String genericMessage) {
        this.genericMessage = genericMessage;
    }

    public String getCode() {
        return code == null ? name() : code;
    }

    public String getGenericMessage() {
        return genericMessage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGenericMessage(String genericMessage) {
        this.genericMessage = genericMessage;
    }

    @Override
    public String toString() {
        // Formats as the code in brackets followed by the message, for example "[SDK_SYNC] SDK
        // failed syncing with the server" when no code override is set.
        return "[" + this.getCode() + "] " + this.getGenericMessage();
    }
}
