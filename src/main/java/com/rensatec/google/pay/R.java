package com.rensatec.google.pay;

public final class R {
    private R() {
    }
}
