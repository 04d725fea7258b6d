package app.security2

/**
 * The additional security that an operation may ask for: [value] is its authentication type code
 * as the API's "authenticationtype" header gives it, [dataName] the name under which its answer goes
 * in the "authenticationdata" header.
 */
enum class SecurityScheme(val value: String, val dataName: String) {
    OTP_SMS("05", "otp-sms"),
    OTP_TOKEN("33", "otp-token"),
    SOFT_TOKEN("131", "softtoken"),
    SOFT_TOKEN_CHALLENGE("132", "softtoken-challenge"),
    SOFT_TOKEN_CHALLENGE_R2("36", "softtoken-challenge-r2"),
    CRONTO_TOKEN("145", "cronto"),
}
