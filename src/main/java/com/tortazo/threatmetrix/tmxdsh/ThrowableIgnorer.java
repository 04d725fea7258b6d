package com.tortazo.threatmetrix.tmxdsh;

public class ThrowableIgnorer {

    public static void ignore(final Throwable throwable){
    }
}
