package com.rensatec.component.dm.storage;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }
}
