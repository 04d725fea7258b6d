package com.rensatec.network.glide;

public final class R {
    private R() {
    }
}
