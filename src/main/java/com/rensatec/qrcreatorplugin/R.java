package com.rensatec.qrcreatorplugin;

public final class R {
    private R() {}
}
