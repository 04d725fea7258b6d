package com.rensatec.sdkcatalog.jalroren.plugin;

public final class R {

    private R(){

    }
}
