package com.rensatec.push.salesforce;

public final class R {
    private R() {
    }
}
