package com.rensatec.component.dm.headers.interceptor;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }
}
