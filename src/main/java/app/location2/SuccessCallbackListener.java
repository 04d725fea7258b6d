/*
 * Adapts a Play services task success listener to a Kotlin function: the SettingsLambda given to
 * the constructor receives each result passed to onSuccess.
 */
package app.location2;

import com.google.android.gms.tasks.OnSuccessListener;

import app.carousel.SettingsLambda;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackListener implements OnSuccessListener {
    public final Function1 callback;

    public SuccessCallbackListener(SettingsLambda settingsLambda) {
        this.callback = settingsLambda;
    }

    @Override
    public final void onSuccess(Object obj) {
        callback.invoke(obj);
    }
}
