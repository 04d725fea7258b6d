package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * Stand-in for the FIDO SDK's listener that an app may hand the registration screen; the first
 * commit calls none of its members, so it has none.
 */
public interface IFidoRegistrationListener {
}
