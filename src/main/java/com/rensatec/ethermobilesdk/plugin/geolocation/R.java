package com.rensatec.ethermobilesdk.plugin.geolocation;

public final class R {
    private R() {
    }
}
