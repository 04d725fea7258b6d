package com.rensatec.ethermobilesdk.token.plugin;

public final class R {
    private R() {
    }
}
