/*
 * Aggregates a device's info, its app info and its registered authenticators into one value with
 * read-only accessors.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import java.util.List;

public class FidoDevice {
    private FidoDeviceInfo fidoDeviceInfo;
    private AppInfo appInfo;
    private List<FidoAuthenticator> fidoAuthenticators;

    public FidoDevice(FidoDeviceInfo fidoDeviceInfo, AppInfo appInfo, List<FidoAuthenticator> fidoAuthenticators) {
        this.fidoDeviceInfo = fidoDeviceInfo;
        this.appInfo = appInfo;
        this.fidoAuthenticators = fidoAuthenticators;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<FidoAuthenticator> getFidoAuthenticators() {
        return fidoAuthenticators;
    }

    public FidoDeviceInfo getFidoDeviceInfo() {
        return fidoDeviceInfo;
    }

    @Override
    public String toString() {
        // App info is printed only when present, giving "FidoDevice{info-authenticators}" when it
        // is absent. Device info and the authenticator list are dereferenced, so both must be
        // non-null here.
        return appInfo != null ? "FidoDevice{" + fidoDeviceInfo.toString() + "-" + appInfo.toString() + "-" + fidoAuthenticators.toString() + "}" :
                               "FidoDevice{" + fidoDeviceInfo.toString() + "-" + fidoAuthenticators.toString() + "}";

    }
}
