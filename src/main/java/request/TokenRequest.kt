package request

import token.compat.DeviceFeatures

/**
 * The keys a stored token's seed is sealed with: the device's id and the token's pin (the seed is
 * encrypted under the pin, then under the device id), and the kind of device id used.
 */
data class TokenRequest(
    val deviceInfo: String,
    val pin: String,
    val deviceType: DeviceFeatures.DeviceType2,
)
