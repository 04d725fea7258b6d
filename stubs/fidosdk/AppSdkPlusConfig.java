package com.dorrotro.android.client.appsdk_plus;

import com.dorrotro.android.client.appsdk.ProtocolType;

/**
 * Stand-in for the FIDO SDK's configuration (see AppSDKPlus.java): where the FIDO server's
 * registration and authentication endpoints are and which protocol the calls manage.
 */
public class AppSdkPlusConfig {
    public final String regServerURL;
    public final String authServerURL;
    public final String serverAdapter;
    public final boolean useServerAdapter;
    public boolean remote;
    public ProtocolType protocolType = ProtocolType.UAF;

    public AppSdkPlusConfig(String regServerURL, String authServerURL, String serverAdapter, boolean useServerAdapter) {
        this.regServerURL = regServerURL;
        this.authServerURL = authServerURL;
        this.serverAdapter = serverAdapter;
        this.useServerAdapter = useServerAdapter;
    }

    public AppSdkPlusConfig(AppSdkPlusConfig other) {
        this(other.regServerURL, other.authServerURL, other.serverAdapter, other.useServerAdapter);
        this.remote = other.remote;
        this.protocolType = other.protocolType;
    }

    public AppSdkPlusConfig setRemote(boolean remote) {
        this.remote = remote;
        return this;
    }

    public AppSdkPlusConfig setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
        return this;
    }
}
