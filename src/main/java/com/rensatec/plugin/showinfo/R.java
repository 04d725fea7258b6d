package com.rensatec.plugin.showinfo;

public final class R {
    private R() {
    }
}
