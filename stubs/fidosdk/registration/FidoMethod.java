package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * Stand-in for the FIDO SDK's (AppSDK Plus) registration method: one of the device's
 * authenticators that the registration screen offers, with its title, icon (a data URI), FIDO2
 * attachment ("platform" or roaming) and whether it can still be registered.
 */
public class FidoMethod {
    public final String mTitle;
    public final String mIcon;
    public final String mAuthenticatorAttachment;
    public final boolean mIsRegPossible;
    private final boolean fido2;

    public FidoMethod(String title, String icon, String authenticatorAttachment, boolean regPossible, boolean fido2) {
        mTitle = title;
        mIcon = icon;
        mAuthenticatorAttachment = authenticatorAttachment;
        mIsRegPossible = regPossible;
        this.fido2 = fido2;
    }

    public boolean isFido2() {
        return fido2;
    }
}
