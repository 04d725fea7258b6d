package com.rensatec.ethermobilesdk.rennemex;

public final class R {
    private R() {
    }
}
