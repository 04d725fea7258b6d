package com.rensatec.ethermobilesdk.rennemex.common;

public final class R {
    private R() {
    }
}
