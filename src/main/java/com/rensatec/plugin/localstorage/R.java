package com.rensatec.plugin.localstorage;

public final class R {
    private R() {
    }
}
