package com.rensatec.ethermobilesdk.plugin.devicemanager;

public final class R {
    private R() {
    }
}
