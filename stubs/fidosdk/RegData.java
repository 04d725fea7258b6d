package com.dorrotro.android.client.appsdk_plus;

/**
 * Stand-in for the FIDO SDK's registration data (see AppSDKPlus.java): the fields of a
 * registration that updateRegistration changes, here its display name.
 */
public class RegData {
    public String authenticatorName;
}
