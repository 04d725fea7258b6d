package com.dorrotro.android.client.appsdk;

/**
 * Stand-in for the FIDO SDK's protocol selector (see AppSDKPlus.java): the protocol whose
 * registrations an AppSDKPlus call manages; it is sent to the FIDO server with each request.
 */
public enum ProtocolType {
    UAF, FIDO2
}
