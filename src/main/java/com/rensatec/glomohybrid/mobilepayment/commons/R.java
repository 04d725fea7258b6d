package com.rensatec.glomohybrid.mobilepayment.commons;

public final class R {
    private R() {
    }
}
