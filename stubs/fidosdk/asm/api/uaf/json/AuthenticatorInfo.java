package com.dorrotro.android.client.asm.api.uaf.json;

/** Stand-in for the FIDO UAF authenticator description (see AppSDK2.java): the authenticator's AAID, which the app's chooser matches. */
public class AuthenticatorInfo {
    public String aaid;
}
