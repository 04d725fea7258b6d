/*
 * Lists operation results, each pairing an optional Outcome with a string resource id for its
 * short message. fromOutcome maps an Outcome back to the first constant declared with it.
 * getAuthErrorMessage and getRegErrorMessage treat a few cases specially and otherwise fall back
 * to getErrorMessage. getErrorMessage returns null for success, cancel and fallback results, and
 * otherwise asks UiConfig for text by key, passing a resource id as the default.
 */
package com.dorrotro.android.client.appsdk;

import android.content.Context;

import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

public enum ResultType {
    SUCCESS(Outcome.SUCCESS, R.string.nnl_result_type_success),
    FAILURE(Outcome.FAILURE, R.string.nnl_result_type_failure),
    CANCELED(Outcome.CANCELED, R.string.nnl_result_type_canceled),
    NO_MATCH(Outcome.NO_MATCH, R.string.nnl_result_type_no_match),
    NOT_INSTALLED(Outcome.NOT_INSTALLED, R.string.nnl_result_type_not_installed),
    /**
     * Many constants share nnl_result_type_failure, so getMessage gives the same text for all of
     * them.
     */
    NOT_COMPATIBLE(Outcome.NOT_COMPATIBLE, R.string.nnl_result_type_failure),
    APP_NOT_FOUND(Outcome.APP_NOT_FOUND, R.string.nnl_result_type_failure),
    /**
     * Shares Outcome.INVALID_TRANSACTION_CONTENT with the constant further down; fromOutcome
     * returns this one because it is declared first.
     */
    TRANSACTION_ERROR(Outcome.INVALID_TRANSACTION_CONTENT, R.string.nnl_result_type_failure),
    WAIT_USER_ACTION(Outcome.WAIT_USER_ACTION, R.string.nnl_result_type_failure),
    INSECURE_TRANSPORT(Outcome.INSECURE_TRANSPORT, R.string.nnl_result_type_failure),
    PROTOCOL_ERROR(Outcome.PROTOCOL_ERROR, R.string.nnl_result_type_failure),
    ALREADY_INITIALIZED(Outcome.ALREADY_INITIALIZED, R.string.nnl_result_type_failure),
    KEY_DISAPPEARED_PERMANENTLY(Outcome.KEY_DISAPPEARED_PERMANENTLY, R.string.nnl_result_type_key_disappeared_permanently),
    AUTHENTICATOR_ACCESS_DENIED(Outcome.ACCESS_DENIED, R.string.nnl_result_type_failure),
    INVALID_TRANSACTION_CONTENT(Outcome.INVALID_TRANSACTION_CONTENT, R.string.nnl_result_type_failure),
    USER_NOT_RESPONSIVE(Outcome.USER_NOT_RESPONSIVE, R.string.nnl_result_type_failure),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES(Outcome.INSUFFICIENT_AUTHENTICATOR_RESOURCES, R.string.nnl_result_type_failure),
    USER_LOCKOUT(Outcome.USER_LOCKOUT, R.string.nnl_result_type_user_lockout),
    USER_NOT_ENROLLED(Outcome.USER_NOT_ENROLLED, R.string.nnl_result_type_not_enrolled),
    AUTHENTICATOR_UNAVAILABLE(Outcome.AUTHENTICATOR_UNAVAILABLE, R.string.nnl_result_type_authenticator_unavailable),

    /**
     * Constants from here on without an Outcome have a null outcome; fromOutcome(null) matches
     * INVALID_QR, the first of them in declaration order.
     */
    INVALID_QR(null, R.string.nnl_result_type_invalid_qr),
    SERVER_ERROR(null, R.string.nnl_result_type_server_error),
    CONNECTION_ERROR(null, R.string.nnl_result_type_connection_error),
    SERVER_USER_NOT_FOUND(null, R.string.nnl_result_type_server_user_not_found),
    SERVER_REG_NOT_FOUND(null, R.string.nnl_result_type_server_reg_not_found),
    SERVER_UVI_NOT_MATCH(null, R.string.nnl_result_type_server_uvi_not_match),
    FALLBACK(Outcome.FALLBACK, R.string.nnl_result_type_fallback),
    BAD_SESSION(null, R.string.nnl_result_type_bad_session),
    SYSTEM_CANCELED(Outcome.SYSTEM_CANCELED, R.string.nnl_result_type_system_canceled),
    ATTESTATION_NOT_PRIVATE(null, R.string.nnl_result_type_attestation_not_private),
    CONSTRAINT_ERROR(null, R.string.nnl_result_type_constraint_err),
    INVALID_STATE(null, R.string.nnl_result_type_invalid_state),
    ENCODING_ERROR(null, R.string.nnl_result_type_encoding_error),
    INVALID_SERVER_RESPONSE(null, R.string.nnl_result_type_invalid_server_response),
    SERVER_VERIFICATION_ERROR(null, R.string.nnl_result_type_policy_verification_failed);

    /**
     * Null for results that have no Outcome counterpart, so callers of getOutcome must allow for
     * null.
     */
    private final Outcome mOutcome;
    private final int mMessageResourceId;

    ResultType(final Outcome outcome, final int messageResourceId) {
        mOutcome = outcome;
        mMessageResourceId = messageResourceId;
    }

    /**
     * Scans in declaration order and compares by identity; for example, Outcome.CANCELED gives
     * CANCELED.
     */
    public static ResultType fromOutcome(final Outcome outcome) {
        for (ResultType resultType : ResultType.values()) {
            if (resultType.getOutcome() == outcome) {
                return resultType;
            }
        }
        // Any Outcome that no constant declares falls back to FAILURE.
        return FAILURE;
    }

    /**
     * Retrieve error message specialized for authentication operations
     *
     * @param ctx Android context for text resources
     * @return Authentication error string
     */
    public String getAuthErrorMessage(Context ctx) {
        // NO_MATCH and SERVER_REG_NOT_FOUND share the same "no match" text for authentication.
        switch (this) {
            case NO_MATCH:
            case SERVER_REG_NOT_FOUND:
                return UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_auth_no_match", R.string.nnl_result_auth_no_match);

            case SERVER_USER_NOT_FOUND:
                return UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_bad_credentials", R.string.nnl_result_bad_credentials);

            case KEY_DISAPPEARED_PERMANENTLY:
                return UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_key_disappeared_permanently", R.string.nnl_result_key_disappeared_permanently);

            default:
                // Every other constant, including null cases such as SUCCESS and CANCELED, takes
                // the generic rules below.
                return getErrorMessage(ctx);
        }
    }

    public String getErrorMessage(Context ctx) {
        String retVal;

        // May return null, so callers must check before showing the text.
        switch (this) {
            case CONNECTION_ERROR:
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_connection", R.string.nnl_result_connection);
                break;
            case BAD_SESSION:
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_session_expired", R.string.nnl_result_session_expired);
                break;
            case FALLBACK:
                // FALLBACK gives no error text.
                retVal = null;
                break;
            case SYSTEM_CANCELED:
            case CANCELED:
                // User canceled operation, pass through silently
                retVal = null;
                break;

            // SUCCESS gives no error text either.
            case SUCCESS:
                retVal = null;
                break;
            case USER_LOCKOUT:
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_wrong_attempts", R.string.nnl_result_wrong_attempts);
                break;
            case USER_NOT_ENROLLED:
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_not_enrolled", R.string.nnl_result_not_enrolled);
                break;
            case AUTHENTICATOR_UNAVAILABLE:
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_authenticator_unavailable", R.string.nnl_result_authenticator_unavailable);
                break;
            case SERVER_VERIFICATION_ERROR:
                // Uses the same resource that getMessage uses for this constant, as the default
                // for the configurable text.
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_policy_verification_failed", R.string.nnl_result_type_policy_verification_failed);
                break;
            // Covers every constant not listed above; for example, SERVER_ERROR and INVALID_QR
            // both get the "error_default" text.
            default:
                retVal = UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_default", R.string.nnl_result_default);
        }
        return retVal;
    }

    public String getMessage(final Context context) {
        // Reads the enum's own resource directly, with no UiConfig lookup.
        return context.getResources().getString(mMessageResourceId);
    }

    public Outcome getOutcome() {
        return mOutcome;
    }

    /**
     * Retrieve error message specialized for registration operations
     *
     * @param ctx Android context for text resources
     * @return Registration error string
     */
    public String getRegErrorMessage(Context ctx) {
        // Only NO_MATCH is special here, so SERVER_REG_NOT_FOUND gets the default text from
        // getErrorMessage, unlike in getAuthErrorMessage.
        switch (this) {
            case NO_MATCH:
                return UiConfig.getText(ctx, UIConfigTags.GLOBAL_LEVEL, "error_reg_no_match", R.string.nnl_result_reg_no_match);

            default:
                return getErrorMessage(ctx);
        }
    }
}
