package com.rensatec.ethermobilesdk.rennemex.play.integrity;

public final class R {
    private R() {
    }
}
