package com.rensatec.ethermobilesdk.token;

public final class R {
    private R() {
    }
}
