package com.rensatec.ethermobilesdk.sharedstorage;

public final class R {
    private R() {
    }
}
