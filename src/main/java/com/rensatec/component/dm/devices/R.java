package com.rensatec.component.dm.devices;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }
}
