package com.rensatec.plugin.lexisnexistmx;

public final class R {
    private R() {
    }
}
