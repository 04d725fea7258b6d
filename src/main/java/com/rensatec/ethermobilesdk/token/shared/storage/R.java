package com.rensatec.ethermobilesdk.token.shared.storage;

public final class R {
    private R() {
    }
}
