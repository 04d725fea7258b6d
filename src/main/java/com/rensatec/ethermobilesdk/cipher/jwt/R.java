package com.rensatec.ethermobilesdk.cipher.jwt;

public final class R {
    private R() {
    }
}
