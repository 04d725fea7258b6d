package com.rensatec.plugin.naturalauthentication;

public final class R {
    private R() {
    }
}
