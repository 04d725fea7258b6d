package com.rensatec.ethermobilesdk.token.storage;

public final class R {
    private R() {
    }
}
