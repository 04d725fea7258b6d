package com.dorrotro.android.client.utils;

import android.view.View;

/**
 * Stand-in for the FIDO SDK's view customizer, which applies an app's UI configuration to an SDK
 * view when it is shown. This app gives no UI configuration (see UiConfig.java), so showing a view
 * leaves it as its layout draws it.
 */
public class ViewWrapper {
    private final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View onShow() {
        return view;
    }
}
