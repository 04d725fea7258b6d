/*
 * Lists the library error codes. Each constant passes its number and message to the constructor,
 * which supplies the code and message properties required by errors.ErrorCode. Codes from 1100 up
 * cover client, key and encryption failures; codes from 1200 up cover invalid RSA keys, Base64
 * data and algorithms.
 */
package app.error

enum class ErrorCode(override val code: Int, override val message: String): errors.ErrorCode {
    UNKNOWN_ERROR(1100, "An unknown error has occurred"),
    CLIENT_NOT_INITIALIZED(1101, "TorleVel client hasn't been initialized"),
    INVALID_KEY_PAIR(1102, "There's been an error generating the key pair"),
    KEY_TAG_NOT_FOUND(1103, "Error loading key tag from configuration file"),
    ERROR_DURING_ENCRYPTION(1104, "There's been an error during data encryption"),
    INVALID_BLOCK_SIZE(1105, "Invalid data length to encrypt"),
    PRIVATE_KEY_NOT_GENERATED(1106, "Private key has not been previously generated"),
    ERROR_DURING_DECRYPTION(1107, "There's been an error during data decryption"),
    INVALID_RSA_KEY(1200, "Invalid RSA key"),
    INVALID_BASE_64(1201, "Invalid Base64 data"),
    INVALID_ALGORITHM(1203, "Invalid algorithm"),
}
