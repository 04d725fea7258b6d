/*
 * Holds the onboarding-data channel definition, created eagerly from its name alone, with no
 * strategy or blocking flag set.
 */
package app.channels

import app.definitions.ChannelDefinition

public object OnboardingDataChannels {
    /**
     * Onboarding data
     * ---
     */
    public val onboardingDataChannel: ChannelDefinition =
        ChannelDefinition("glomo_cuentalinea_onboarding_data")
}
