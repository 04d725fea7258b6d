package com.rensatec.ethermobilesdk.naturalauthentication;

public final class R {
    private R() {
    }
}
