package com.rensatec.component.appsflyer;

public final class R {
    private R() {
    }
}
