package com.rensatec.ethermobilesdk.devicemanager.gms;

public final class R {
    private R() {
    }
}
