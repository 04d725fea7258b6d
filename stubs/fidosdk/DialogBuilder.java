package com.dorrotro.android.client.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the FIDO SDK's dialog builder: a dialog showing the given content view, built in
 * the context it was asked for.
 */
public class DialogBuilder {
    private final Context context;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder getInstance(Context context) {
        return new DialogBuilder(context);
    }

    public Context getContext() {
        return context;
    }

    public AlertDialog create(View content) {
        return new AlertDialog.Builder(context).setView(content).create();
    }
}
