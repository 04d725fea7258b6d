package com.rensatec.ethermobilesdk.token.local.storage;

public final class R {
    private R() {
    }
}
