package com.rensatec.plugin.appsflyer;

public final class R {
    private R() {
    }
}
