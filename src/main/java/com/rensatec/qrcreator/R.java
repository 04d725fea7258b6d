package com.rensatec.qrcreator;

public final class R {
    private R() {}
}
