package com.rensatec.ethermobilesdk.devicemanager;

public final class R {
    private R() {
    }
}
