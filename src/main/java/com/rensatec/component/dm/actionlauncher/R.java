package com.rensatec.component.dm.actionlauncher;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }
}
