package com.rensatec.ethermobilesdk.geolocation;

public final class R {
    private R() {
    }
}
