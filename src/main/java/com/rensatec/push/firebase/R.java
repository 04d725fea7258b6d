package com.rensatec.push.firebase;

public final class R {
    private R() {
    }
}
