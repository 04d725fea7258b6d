/*
 * Unchecked exception that carries a ResultType, plus an optional SubSystem tag and a JSON payload
 * that are attached after construction. Every constructor uses the result type's enum name as the
 * message, adding " : " and the extra trace when one is given. The setters return this same
 * instance, so they can be chained onto a new exception before it is thrown.
 */
package com.dorrotro.android.client.appsdk;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

@SuppressWarnings("WeakerAccess")
public class AppSDKException extends RuntimeException {

    public static final String KEY_ADAPTIVE_METHOD = "adaptiveMethod";
    public static final String KEY_ADDITIONAL_ERROR_INFO = "additionalErrorInfo";
    public static final String KEY_CORRELATION_ID = "correlationId";
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_FACET_ID = "facetId";
    public static final String KEY_HTTP_STATUS_CODE = "httpStatusCode";
    public static final String KEY_OPERATION_TYPE = "operationType";
    public static final String KEY_SERVER_STATUS_CODE = "serverStatusCode";
    public static final String KEY_TRANSACTION_ID = "transactionID";

    /**
     * Null until setAdditionalData is called; toString appends it only when it is non-null.
     */
    private JsonObject additionalData = null;
    private final ResultType resultType;
    /**
     * Stays null unless setSubSystem is called.
     */
    private SubSystem subSystem;

    public AppSDKException(final ResultType resultType) {
        // resultType must be non-null, because its name() is read for the message; for example,
        // FAILURE gives the message "FAILURE".
        super(resultType.name());
        this.resultType = resultType;
    }

    public AppSDKException(final ResultType resultType, Throwable cause) {
        super(resultType.name(), cause);
        this.resultType = resultType;
    }

    /**
     * Constructor which includes {@link ResultType} and additional message to be presented in log
     *
     * @param resultType      Specified status to be included in exception
     * @param additionalTrace String to be included in LOG after resultType
     */
    public AppSDKException(final ResultType resultType, String additionalTrace) {
        // For example, SERVER_ERROR with the trace "timeout" gives "SERVER_ERROR : timeout"; a
        // null trace becomes the text "null".
        super(resultType.name() + " : " + additionalTrace);
        this.resultType = resultType;
    }

    public AppSDKException(final ResultType resultType, String additionalTrace, Throwable cause) {
        super(resultType.name() + " : " + additionalTrace, cause);
        this.resultType = resultType;
    }

    public JsonObject getAdditionalData() {
        return this.additionalData;
    }

    public ResultType getResultType() {
        return this.resultType;
    }

    public SubSystem getSubSystem() {
        return this.subSystem;
    }

    /**
     * Optionally set additional data.
     *
     * @param additionalData JSON object.
     */
    public AppSDKException setAdditionalData(JsonObject additionalData) {
        // Replaces any earlier payload rather than merging with it.
        this.additionalData = additionalData;
        return this;
    }

    public AppSDKException setSubSystem(SubSystem subSystem) {
        this.subSystem = subSystem;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // With no payload the result is the plain Throwable text; otherwise ". Additional Data: "
        // and the JSON text follow it.
        return super.toString() + (additionalData != null ? ". Additional Data: " + additionalData : "");
    }

    public enum SubSystem {
        UAF, FIDO2, NON_FIDO, ADAPTIVE_ENGINE
    }
}
