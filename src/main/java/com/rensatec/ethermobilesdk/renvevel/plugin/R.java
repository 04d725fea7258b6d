package com.rensatec.ethermobilesdk.renvevel.plugin;

public final class R {
    private R() {
    }
}
