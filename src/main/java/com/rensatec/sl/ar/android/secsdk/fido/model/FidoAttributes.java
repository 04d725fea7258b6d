/*
 * Bundles the app identifier with internal and external device identifiers as values fixed in the
 * constructor and read through getters; none is checked, so any may be null.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

public class FidoAttributes {
    private String appId;
    private String internalDeviceId;
    private String externalDeviceId;

    public FidoAttributes(String appId, String internalDeviceId, String externalDeviceId) {
        this.appId = appId;
        this.internalDeviceId = internalDeviceId;
        this.externalDeviceId = externalDeviceId;
    }

    public String getAppId() {
        return appId;
    }

    public String getExternalDeviceId() {
        return externalDeviceId;
    }

    public String getInternalDeviceId() {
        return internalDeviceId;
    }

}
