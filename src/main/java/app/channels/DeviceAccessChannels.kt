/*
 * Declares the device-access channel definitions: sign request and response, second factor, OTP
 * cancel, melvavo enrolment, configuration settings and device id. Five of the seven have blocking
 * set to true through apply right after construction; the cancel-OTP and melvavo-enrolled channels
 * keep whatever the constructor sets. The sign request and sign response channels are built lazily
 * on first access, while the other five are created when the object is initialized.
 */
package app.channels

import androidx.camera.core.b0_2
import app.definitions.ChannelDefinition
import app.delegate.ReactionFilter
import app.delegate.ReactionMapper

public object DeviceAccessChannels {
    /**
     * Sign request
     */
    public val signRequestChannel: ChannelDefinition by lazy {
        // The request side is given only an encode strategy, while signResponseChannel below is
        // given only a decode strategy.
        ChannelDefinition(
            "device_accesses_sign_request",
            encodeStrategy = ReactionFilter(8)
        ).apply { blocking = true }
    }

    /**
     * Sign response
     */
    public val signResponseChannel: ChannelDefinition by lazy {
        // Mirrors signRequestChannel in its name prefix, lazy creation and blocking flag, but
        // converts through a ReactionMapper as its decode strategy.
        ChannelDefinition(
            "device_accesses_sign_response",
            decodeStrategy = ReactionMapper(7)
        ).apply { blocking = true }
    }

    /**
     * Second factor
     */
    public val secondFactorRequestChannel: ChannelDefinition = ChannelDefinition(
        "device_accesses_second_factor_request"
    ).apply { blocking = true }

    /**
     * Cancel otp request
     */
    public val cancelOtpRequestChannel: ChannelDefinition =
        ChannelDefinition("cancel_otp_request")

    /**
     * Melvavo enrolled
     */
    public val melvavoEnrolledChannel: ChannelDefinition = ChannelDefinition(
        "device_accesses_melvavo_enrolled",
        decodeStrategy = b0_2(8)
    )

    /**
     * Open configuration setting
     * Channel to open device configuration
     */
    public val openConfigurationSettingsChannel: ChannelDefinition = ChannelDefinition(
        "device_accesses_open_configuration_settings"
    ).apply { blocking = true }

    /**
     * Get device access id
     * Channel to request device id
     */
    public val deviceIdChannel: ChannelDefinition = ChannelDefinition(
        "device_accesses_device_id"
    ).apply { blocking = true }
}
