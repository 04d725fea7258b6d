package com.rensatec.component.dm.akamai.interceptor;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }
}
