package com.rensatec.plugin.google.pay;

public final class R {
    private R() {
    }
}
