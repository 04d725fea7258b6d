/*
 * Holds two strings, a transaction text and a custom UI JSON; the no-argument constructor leaves
 * both null.
 */
package com.dorrotro.android.client.asm.core;

public class GetInfoParams {
    private String customUIJson;
    private final String transText;

    public GetInfoParams(String txtTrans, String customUIJson) {
        transText = txtTrans;
        this.customUIJson = customUIJson;
    }

    public String getCustomUIJson() {
        return customUIJson;
    }

    public String getTransText() {
        return transText;
    }

    public GetInfoParams () {
        customUIJson = null;
        transText = null;
    }
}
