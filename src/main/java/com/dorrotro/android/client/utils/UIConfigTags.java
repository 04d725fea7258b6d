/*
 * Holds the string keys used to look up configurable UI text: errors, time units, authentication
 * method titles and messages, OTP entry, PIN handling, sign-up, buttons and pending-authentication
 * text. The second half defines one ordered, unmodifiable list of level names per screen, which
 * places that screen in the adaptive UI configuration. A two-entry list puts a level shared with
 * other screens (such as "registration_view" or "otp_view") before the screen's own level. Every
 * member is a static constant and the class cannot be instantiated, so there is no state and no
 * call order to keep. Lookups match on the string values, not on the constant names, and in
 * several places the two are spelled differently.
 */
package com.dorrotro.android.client.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The String fields are compile-time constants, so Java inlines their values into the classes that
 * use them. A caller compiled against an earlier value keeps that value until it is recompiled.
 */
public class UIConfigTags {

    /**
     * The only constructor is private and empty, so no instance can be made from outside. Nor can
     * the class be subclassed outside its own body, which leaves it purely a holder of constants.
     */
    private UIConfigTags() {

    }

    /**
     * Each TAG_ value is the lookup key, not the text shown to the user. Keys must stay distinct:
     * two constants with the same value would resolve to the same configured entry.
     */
    public static final String TAG_SIGN_IN_TITLE                            = "sign_in_title";
    public static final String TAG_SELECT_ACCOUNT_TITLE                     = "select_account_title";
    /**
     * The error_ keys name one authentication or connection outcome each, with error_default
     * alongside them as the general entry. The registration mismatch key sits apart further down.
     */
    public static final String TAG_ERROR_BAD_CREDENTIALS                    = "error_bad_credentials";
    public static final String TAG_ERROR_CONNECTION                         = "error_connection";
    public static final String TAG_ERROR_SESSION_EXPIRED                    = "error_session_expired";
    public static final String TAG_ERROR_DEFAULT                            = "error_default";
    public static final String TAG_ERROR_AUTH_NO_MATCH                      = "error_auth_no_match";
    public static final String TAG_ERROR_NOT_ENROLLED                       = "error_not_enrolled";
    public static final String TAG_ERROR_AUTHENTICATOR_UNAVAILABLE          = "error_authenticator_unavailable";
    public static final String TAG_ERROR_POLICY_VERIFICATION_FAILED         = "error_policy_verification_failed";
    public static final String TAG_ERROR_WRONG_ATTEMPTS                     = "error_wrong_attempts";
    public static final String TAG_ERROR_KEY_DISAPPEARED_PERMANENTLY        = "error_key_disappeared_permanently";
    /**
     * Placed among the error keys, but its value starts with sign_in_, so by key it belongs with
     * the sign-in text.
     */
    public static final String TAG_SIGN_IN_EMPTY_PASSWORD                   = "sign_in_empty_password";
    public static final String TAG_CONFIRM_OTP_DESCRIPTION                  = "confirm_otp_description";
    /**
     * TAG_WEEKS resolves to "weeks" and TAG_WEEK to "week", so each constant looks up its own
     * entry, like the other plural tags (for example TAG_MONTHS maps to "months"). Changing
     * either value changes which configured text the plural case reads.
     */
    public static final String TAG_WEEKS                                    = "weeks";
    public static final String TAG_WEEK                                     = "week";
    /**
     * As with week and weeks, each unit from month down to second has a singular key and a plural
     * key that differ only by a trailing s; for example TAG_DAY is "day" and TAG_DAYS is "days".
     * Code that chooses between the two needs both entries present.
     */
    public static final String TAG_MONTH                                    = "month";
    public static final String TAG_MONTHS                                   = "months";
    public static final String TAG_YEAR                                     = "year";
    public static final String TAG_YEARS                                    = "years";
    public static final String TAG_DAY                                      = "day";
    public static final String TAG_DAYS                                     = "days";
    public static final String TAG_HOUR                                     = "hour";
    public static final String TAG_HOURS                                    = "hours";
    public static final String TAG_MINUTE                                   = "minute";
    public static final String TAG_MINUTES                                  = "minutes";
    public static final String TAG_SECOND                                   = "second";
    public static final String TAG_SECONDS                                  = "seconds";
    /**
     * Method title keys give one entry per method (FIDO, mobile device, SMS, email), plus a
     * combined email-or-SMS entry.
     */
    public static final String TAG_METHOD_TITLE_FIDO                        = "method_title_fido";
    public static final String TAG_METHOD_TITLE_MOBILE_DEVICE               = "method_title_mobile_device";
    /**
     * The constant says SCANNER but the key is "scan_permission", so any search of the
     * configuration must use the scan_ spelling.
     */
    public static final String TAG_SCANNER_PERMISSION                       = "scan_permission";
    public static final String TAG_METHOD_TITLE_SMS                         = "method_title_sms";
    public static final String TAG_METHOD_TITLE_EMAIL                       = "method_title_email";
    public static final String TAG_METHOD_TITLE_EMAIL_OR_SMS                = "method_title_email_or_sms";
    public static final String TAG_METHODS_MULTI_METHOD                     = "methods_multi_method";
    public static final String TAG_METHODS_SINGLE_METHOD                    = "methods_single_method";
    public static final String TAG_REGISTER_SECURITY_KEY_TITLE              = "register_security_key_title";
    public static final String TAG_REGISTER_PLATFORM_AUTH_TITLE             = "register_platform_auth_title";
    public static final String TAG_INPUT_OTP_EMAIL_DESCRIPTION              = "input_otp_email_description";
    public static final String TAG_INPUT_OTP_EMAIL_HINT                     = "input_otp_email_hint";
    public static final String TAG_INPUT_OTP_PHONE_DESCRIPTION              = "input_otp_phone_description";
    public static final String TAG_INPUT_OTP_PHONE_HINT                     = "input_otp_phone_hint";
    public static final String TAG_PROVIDE_EMAIL_OTP_DESCRIPTION            = "provide_email_otp_description";
    public static final String TAG_CONFIRM_EMAIL_OTP_DESCRIPTION            = "confirm_email_otp_description";
    public static final String TAG_PROVIDE_SMS_OTP_DESCRIPTION              = "provide_sms_otp_description";
    public static final String TAG_CONFIRM_SMS_OTP_DESCRIPTION              = "confirm_sms_otp_description";
    /**
     * The register, sign-in and transaction message keys each have a _with_username twin, so every
     * flow's message has separate entries for the case with a username and the case without one.
     */
    public static final String TAG_METHOD_MESSAGE_REGISTER                  = "method_message_register";
    public static final String TAG_METHOD_MESSAGE_SIGN_IN                   = "method_message_sign_in";
    public static final String TAG_METHOD_MESSAGE_TRANSACTION               = "method_message_transaction";
    public static final String TAG_METHOD_MESSAGE_REGISTER_WITH_USERNAME    = "method_message_register_with_username";
    public static final String TAG_METHOD_MESSAGE_SIGN_IN_WITH_USERNAME     = "method_message_sign_in_with_username";
    public static final String TAG_METHOD_MESSAGE_TRANSACTION_WITH_USERNAME = "method_message_transaction_with_username";
    public static final String TAG_REGISTER_PHONE_TITLE                     = "register_phone_title";
    public static final String TAG_REGISTER_EMAIL_TITLE                     = "register_email_title";
    /**
     * The three title prefix keys follow the same register, sign-in and transaction split as the
     * message keys above.
     */
    public static final String TAG_METHOD_REGISTER_TITLE_PREFIX             = "method_register_title_prefix";
    public static final String TAG_METHOD_SIGN_IN_TITLE_PREFIX              = "method_sign_in_title_prefix";
    public static final String TAG_METHOD_TRANSACTION_TITLE_PREFIX          = "method_transaction_title_prefix";
    public static final String TAG_LAST_USED_AUTHENTICATOR_FORMAT           = "last_used_authenticator_format";
    /**
     * Every otp_view_ key begins with the same text as the "otp_view" level used by
     * LEVELS_OTP_VIEW and its three child lists. The link is by naming only.
     */
    public static final String TAG_OTP_VIEW_INVALID_PHONE                   = "otp_view_invalid_phone";
    public static final String TAG_OTP_VIEW_INVALID_EMAIL                   = "otp_view_invalid_email";
    public static final String TAG_OTP_VIEW_INVALID_PHONE_OR_EMAIL          = "otp_view_invalid_phone_or_email";
    public static final String TAG_OTP_VIEW_PHONE_DOES_NOT_EXIST            = "otp_view_phone_does_not_exist";
    public static final String TAG_OTP_VIEW_EMAIL_DOES_NOT_EXIST            = "otp_view_email_does_not_exist";
    public static final String TAG_OTP_VIEW_PHONE_ALREADY_EXISTS            = "otp_view_phone_already_exists";
    public static final String TAG_OTP_VIEW_EMAIL_ALREADY_EXISTS            = "otp_view_email_already_exists";
    public static final String TAG_OTP_VIEW_INVALID_OTP                     = "otp_view_invalid_otp";
    public static final String TAG_OTP_VIEW_SESSION_EXPIRED                 = "otp_view_session_expired";
    public static final String TAG_OTP_VIEW_METHOD_LOCKED                   = "otp_view_method_locked";
    public static final String TAG_OTP_VIEW_METHOD_EXPIRED                  = "otp_view_method_expired";
    public static final String TAG_OTP_VIEW_EMPTY_CODE                      = "otp_view_empty_code";
    public static final String TAG_OTP_VIEW_EMPTY_INPUT                     = "otp_view_empty_input";
    
    public static final String TAG_TRANSACTION_TITLE                        = "transaction_title";
    public static final String TAG_FINGERPRINT_TITLE                        = "fingerprint_title";
    public static final String TAG_OTP_VIEW_AUTH_TITLE                      = "otp_view_auth_title";
    
    /**
     * The values carry an extra view_ that the constant names leave out; for example
     * TAG_YES_NO_REG_TITLE is "yes_no_view_reg_title", matching the "yes_no_view" level.
     * Registration and authentication each get a title key and a description key.
     */
    public static final String TAG_YES_NO_REG_TITLE                         = "yes_no_view_reg_title";
    public static final String TAG_YES_NO_AUTH_TITLE                        = "yes_no_view_auth_title";
    public static final String TAG_YES_NO_REG_DESCRIPTION                   = "yes_no_view_reg_description";
    public static final String TAG_YES_NO_AUTH_DESCRIPTION                  = "yes_no_view_auth_description";
    /**
     * Title and message keys both start oob_notification_, the same text as the level in
     * LEVELS_OOB_NOTIFICATION_VIEW.
     */
    public static final String TAG_OOB_NOTIFICATION_TITLE                   = "oob_notification_title";
    public static final String TAG_OOB_NOTIFICATION_MESSAGE                 = "oob_notification_message";
    public static final String TAG_NATIVE_FINGERPRINT_HINT                  = "native_fingerprint_hint";
    public static final String TAG_NATIVE_BIOMETRIC_TITLE                   = "native_biometric_title";
    public static final String TAG_NATIVE_FINGERPRINT_NOT_RECOGNIZED        = "native_fingerprint_not_recognized";
    public static final String TAG_NATIVE_FINGERPRINT_NO_FP_TEMPLATE        = "native_fingerprint_no_fp_template";
    public static final String TAG_NATIVE_FINGERPRINT_ERROR_DESCRIPTION     = "native_fingerprint_error_description";
    /**
     * These keys use the singular pending_auth_, while the screen level in
     * LEVELS_PENDING_AUTHS_VIEW is the plural "pending_auths_view".
     */
    public static final String TAG_PENDING_AUTH_REQUEST_TO_SIGN_IN          = "pending_auth_request_to_sign_in";
    public static final String TAG_PENDING_AUTH_TRANSACTION_TEXT_PREFIX     = "pending_auth_transaction_text_prefix";
    public static final String TAG_PENDING_AUTH_REMAINING_TIME_PREFIX       = "pending_auth_remaining_time_prefix";
    public static final String TAG_PENDING_AUTH_PUSH_STATUS_PREFIX          = "pending_auth_push_status_prefix";
    /**
     * The value says "methods" in the plural while the constant name says METHOD; lookups use the
     * value.
     */
    public static final String TAG_SUGGEST_NO_METHOD_AVAILABLE              = "suggest_no_methods_available";
    public static final String TAG_ERROR_MESSAGE_NETWORK_UNAVAILABLE        = "error_message_network_unavailable";
    public static final String TAG_CANCEL_BUTTON                            = "cancel_button";
    public static final String TAG_DONE_BUTTON                              = "done_button";
    public static final String TAG_OK_BUTTON                                = "ok_button";
    
    public static final String TAG_SELECT_FIDO_CLIENT_TITLE                 = "select_fido_client_title";
    /**
     * PIN keys fall into three groups: error texts, entry prompts for old, new, re-entered and
     * created PINs, and the criteria descriptions after them. Every key starts with pin_, like the
     * "pin_view" level.
     */
    public static final String TAG_PIN_ERROR_TITLE                          = "pin_error_title";
    public static final String TAG_PIN_ERROR_NO_MATCH                       = "pin_error_no_match";
    public static final String TAG_PIN_ERROR_MESSAGE_CRITERIA_NOT_MET       = "pin_error_message_criteria_not_met";
    public static final String TAG_PIN_ERROR_MESSAGE_USED_BEFORE            = "pin_error_message_used_before";
    public static final String TAG_PIN_ERROR_MESSAGE_INCORRECT_ATTEMPTS     = "pin_error_message_incorrect_attempts";
    public static final String TAG_PIN_ERROR_MESSAGE_LAST_ATTEMPT           = "pin_error_message_last_attempt";
    public static final String TAG_PIN_ERROR_MESSAGE_REMAINING_ATTEMPTS     = "pin_error_message_remaining_attempts";
    public static final String TAG_PIN_ERROR_MESSAGE_INVALID                = "pin_error_message_invalid";
    public static final String TAG_PIN_OLD_PIN                              = "pin_old_pin";
    public static final String TAG_PIN_NEW_PIN                              = "pin_new_pin";
    public static final String TAG_PIN_REENTER_NEW_PIN                      = "pin_reenter_new_pin";
    public static final String TAG_PIN_REENTER                              = "pin_reenter";
    public static final String TAG_PIN_ENTER                                = "pin_enter";
    public static final String TAG_PIN_CREATE                               = "pin_create";
    /**
     * Repeating and sequential digits each have a "no" key and a "limit" key. Length has a
     * single-value key and a range key, and a general criteria key stands beside them.
     */
    public static final String TAG_PIN_CRITERIA_NO_REPEATING_DIGITS         = "pin_criteria_no_repeating_digits";
    public static final String TAG_PIN_CRITERIA_LIMIT_REPEATING_DIGITS      = "pin_criteria_limit_repeating_digits";
    public static final String TAG_PIN_CRITERIA_NO_SEQUENTIAL_DIGITS        = "pin_criteria_no_sequential_digits";
    public static final String TAG_PIN_CRITERIA_LIMIT_SEQUENTIAL_DIGITS     = "pin_criteria_limit_sequential_digits";
    public static final String TAG_PIN_CRITERIA_LENGTH                      = "pin_criteria_length";
    public static final String TAG_PIN_CRITERIA_LENGTH_RANGE                = "pin_criteria_length_range";
    public static final String TAG_PIN_CRITERIA_GENERAL                     = "pin_criteria_general";
    public static final String TAG_TRANS_CONFIRMATION_TITLE                 = "trans_confirmation_title";
    
    /**
     * The three try_fido_ keys share their prefix with the "try_fido_view" level below.
     */
    public static final String TAG_TRY_FIDO_TITLE                           = "try_fido_title";
    public static final String TAG_TRY_FIDO_DESCRIPTION                     = "try_fido_description";
    public static final String TAG_TRY_FIDO_BUTTON                          = "try_fido_button";

    /**
     * Registration counterpart of TAG_ERROR_AUTH_NO_MATCH. It keeps the error_ prefix even though
     * it sits outside the error group above.
     */
    public static final String TAG_ERROR_REG_NO_MATCH                       = "error_reg_no_match";
    
    /**
     * Every sign-up field (username, name, phone, email) has a plain key and a _required key.
     * Username, phone and email also have an _invalid key, and phone and email an additional
     * _not_supported key.
     */
    public static final String TAG_SIGN_UP_ACCOUNT_EXISTS                   = "sign_up_account_exists";
    public static final String TAG_SIGN_UP_USERNAME_REQUIRED                = "sign_up_username_required";
    public static final String TAG_SIGN_UP_USERNAME_INVALID                 = "sign_up_username_invalid";
    public static final String TAG_SIGN_UP_USERNAME                         = "sign_up_username";
    public static final String TAG_SIGN_UP_NAME_REQUIRED                    = "sign_up_name_required";
    public static final String TAG_SIGN_UP_NAME                             = "sign_up_name";
    public static final String TAG_SIGN_UP_PHONE_REQUIRED                   = "sign_up_phone_required";
    public static final String TAG_SIGN_UP_PHONE                            = "sign_up_phone";
    public static final String TAG_SIGN_UP_PHONE_INVALID                    = "sign_up_phone_invalid";
    public static final String TAG_SIGN_UP_PHONE_NOT_SUPPORTED              = "sign_up_phone_not_supported";
    public static final String TAG_SIGN_UP_EMAIL_REQUIRED                   = "sign_up_email_required";
    public static final String TAG_SIGN_UP_EMAIL                            = "sign_up_email";
    public static final String TAG_SIGN_UP_EMAIL_INVALID                    = "sign_up_email_invalid";
    public static final String TAG_SIGN_UP_EMAIL_NOT_SUPPORTED              = "sign_up_email_not_supported";
    /**
     * The key ends in _label, which the constant name leaves out.
     */
    public static final String TAG_SIGN_UP_OPTIONAL                         = "sign_up_optional_label";
    /**
     * Passkey, security key and photo ID each get a registration key and a matching _button key.
     * Both kinds share the sign_up_method_ prefix of the "sign_up_method_view" level.
     */
    public static final String TAG_SIGN_UP_METHOD_REG_PASSKEY               = "sign_up_method_reg_passkey";
    public static final String TAG_SIGN_UP_METHOD_REG_SECURITY_KEY          = "sign_up_method_reg_security_key";
    public static final String TAG_SIGN_UP_METHOD_REG_PHOTO_ID              = "sign_up_method_reg_photo_id";
    public static final String TAG_SIGN_UP_METHOD_CREATE_PASSKEY_BUTTON     = "sign_up_method_create_passkey_button";
    public static final String TAG_SIGN_UP_METHOD_SECURITY_KEY_BUTTON       = "sign_up_method_security_key_button";
    public static final String TAG_SIGN_UP_METHOD_PHOTO_ID_BUTTON           = "sign_up_method_photo_id_button";
    public static final String TAG_SIGN_UP_NETWORK_ERROR                    = "sign_up_network_error";
    public static final String TAG_SIGN_UP_SOMETHING_WENT_WRONG             = "sign_up_something_went_wrong";
    public static final String TAG_NAME_YOUR_KEY_TITLE                      = "name_your_key_title";
    public static final String TAG_NAME_YOUR_KEY_HINT                       = "name_your_key_hint";
    public static final String TAG_PASSWORDLESS_LABEL                       = "passwordless_label";
    public static final String TAG_PASSKEY_NAME_ON_LOCAL_ANDROID            = "passkey_name_on_local_android";
    public static final String TAG_PASSKEY_NAME_ON_GOOGLE_PASSWORD_MANAGER  = "passkey_name_on_google_password_manager";

    //Information about views and corresponding levels for adaptive UI config
    public static final List<String> GLOBAL_LEVEL = Collections.emptyList();
    
    /**
     * Each level list is filled by an instance initializer on an anonymous ArrayList subclass,
     * then wrapped by Collections.unmodifiableList. The inner list is referenced nowhere else, so
     * its contents are fixed, and add, remove or set on the wrapper throws
     * UnsupportedOperationException. Unlike GLOBAL_LEVEL above, which has no entries, this list
     * holds the one level of the sign-in screen.
     */
    public static final List<String> LEVELS_SIGN_IN_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("sign_in_view");
        }
    });
    
    /**
     * Entries keep their order of addition, so index 0 is "sign_in_view", the level this list
     * shares with LEVELS_SIGN_IN_VIEW, and index 1 is "methods_view".
     */
    public static final List<String> LEVELS_METHODS_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("sign_in_view");
            add("methods_view");
        }
    });
    
    /**
     * A single-entry list with no parent level, like most of the screens from here to the end.
     */
    public static final List<String> LEVELS_SUGGEST_REG_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("suggest_reg_view");
        }
    });
    
    /**
     * Four lists start with "registration_view": FIDO, adaptive, manage and rename. Unlike
     * "sign_in_view", "sign_up_view" and "otp_view", that level never appears alone in a one-entry
     * list.
     */
    public static final List<String> LEVELS_FIDO_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("registration_view");
            add("fido_view");
        }
    });
    
    public static final List<String> LEVELS_ADAPTIVE_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("registration_view");
            add("adaptive_view");
        }
    });

    /**
     * The level value says "manage_regs_view", with regs in the plural, while the constant name
     * has MANAGE_REG.
     */
    public static final List<String> LEVELS_MANAGE_REG_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("registration_view");
            add("manage_regs_view");
        }
    });

    public static final List<String> LEVELS_RENAME_REGISTRATION_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("registration_view");
            add("rename_registration_view");
        }
    });

    /**
     * The plural "pending_auths_view" differs from the singular pending_auth_ prefix of the text
     * keys, so the two cannot be matched by prefix.
     */
    public static final List<String> LEVELS_PENDING_AUTHS_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("pending_auths_view");
        }
    });

    public static final List<String> LEVELS_SIGN_UP_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("sign_up_view");
        }
    });

    /**
     * Places the method choice screen under "sign_up_view", the level that LEVELS_SIGN_UP_VIEW
     * holds alone.
     */
    public static final List<String> LEVELS_SIGN_UP_METHOD_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("sign_up_view");
            add("sign_up_method_view");
        }
    });
    
    /**
     * The input, confirm and provide OTP lists below all begin with this same "otp_view" entry and
     * differ only in their second level.
     */
    public static final List<String> LEVELS_OTP_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("otp_view");
        }
    });

    public static final List<String> LEVELS_INPUT_OTP_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("otp_view");
            add("input_otp_view");
        }
    });

    public static final List<String> LEVELS_CONFIRM_OTP_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("otp_view");
            add("confirm_otp_view");
        }
    });

    /**
     * The text keys for this screen are split by channel into provide_email_otp_ and
     * provide_sms_otp_, while the level name carries no channel.
     */
    public static final List<String> LEVELS_PROVIDE_OTP_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("otp_view");
            add("provide_otp_view");
        }
    });

    /**
     * One level for every PIN screen; the entry prompts and errors above are told apart by key,
     * not by level.
     */
    public static final List<String> LEVELS_PIN_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("pin_view");
        }
    });
    
    public static final List<String> LEVELS_TRY_FIDO_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("try_fido_view");
        }
    });

    /**
     * "fingerprint_view" pairs with TAG_FINGERPRINT_TITLE. The native_fingerprint_ keys carry no
     * matching level name.
     */
    public static final List<String> LEVELS_FINGERPRINT_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("fingerprint_view");
        }
    });
    
    /**
     * The select FIDO client and select account levels pair with TAG_SELECT_FIDO_CLIENT_TITLE and
     * TAG_SELECT_ACCOUNT_TITLE. Each of these screens has one title key and a one-entry list.
     */
    public static final List<String> LEVELS_SELECT_FIDO_CLIENT_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("select_fido_client_view");
        }
    });
    
    public static final List<String> LEVELS_SELECT_ACCOUNT_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("select_account_view");
        }
    });
    
    
    public static final List<String> LEVELS_OOB_NOTIFICATION_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("oob_notification_view");
        }
    });

    /**
     * Pairs with TAG_TRANS_CONFIRMATION_TITLE, whose key uses the short trans_, while
     * TAG_TRANSACTION_TITLE spells out transaction.
     */
    public static final List<String> LEVELS_TRANS_CONFIRMATION_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("trans_confirmation_view");
        }
    });
    
    public static final List<String> LEVELS_YES_NO_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("yes_no_view");
        }
    });
    
    /**
     * The level is "scan_view", matching the scan_ spelling of the "scan_permission" key rather
     * than the SCANNER in the constant names.
     */
    public static final List<String> LEVELS_SCANNER_VIEW = (List<String>) Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("scan_view");
        }
    });
}
