package com.rensatec.component.dm.customer;

public final class R {

    private R() {
        // Default constructor to prevent instantiation
    }
}
