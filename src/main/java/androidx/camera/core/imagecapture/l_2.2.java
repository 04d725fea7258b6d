/*
 * Bundles several unrelated deferred callbacks into one Runnable. The kind, fixed at construction,
 * picks both the handler and the casts applied to target and argument when run executes. The cases
 * deliver picture output, notify a surface and an observable, update a cache, publish a list to a
 * security component, apply remembered-user state to its view, and clear the selfie screen's
 * processing flag. The default case saves an App Check token to shared preferences.
 */
package androidx.camera.core.imagecapture;

import login.model.RememberedUserState;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.appcompat.app.h_2;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;

import appcheck.AppCheckController;
import appcheck.StoredAppCheckToken;
import appcheck.TokenStorage;

import cache.EntryCache;

import app.sydevio.ui.SydeVioFragment;
import app.document.capture.DocumentOverlay;
import app.security.interceptor.SecurityComponent;
import app.selfie2.SelfieCaptureFragment;

import provider.ValueProvider;

import com.rensatec.component.ui.login.remembereduser.RememberedUserView;
import com.talbetro.vddocumentcapture.other.Rectangle;
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition;

import component.ComponentContext;

import concurrent.FutureAdapter;

import focus.FocusMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import token.AppToken;

/** Runs one of several unrelated tasks, picked by {@code kind}. */
public final class l_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public l_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Any kind without its own case falls to default, so the target must then be an
        // AppCheckController or the cast throws.
        switch (kind) {
            case 0:
                TakePictureRequest.b((TakePictureRequest) target, (ImageCapture.OutputFileResults) argument);
                return;
            case 1:
                DeferrableSurface surface = (DeferrableSurface) target;
                // The static helper takes the string first and the surface second, the reverse of
                // how they are stored here.
                DeferrableSurface.a((String) argument, surface);
                return;
            case 2:
                LiveDataObservable.c((LiveDataObservable) target, (FutureAdapter.Callback) argument);
                return;
            case 3:
                EntryCache.Updater.update((EntryCache) target, (LongSparseArray) argument);
                return;
            case 5:
                ComponentContext component = (SecurityComponent) target;
                List list = (List) argument;
                component.publish(SecurityComponent.KEY, list);
                return;
            case 6:
                RememberedUserView rememberedUserView = (RememberedUserView) target;
                RememberedUserState rememberedUserState = (RememberedUserState) argument;
                RememberedUserView.applyState(rememberedUserView, rememberedUserState);
                return;
            // Kinds 7 and 8 (the document overlay) stand in l_2.java.
            case 9:
                SelfieCaptureFragment selfieCaptureFragment = (SelfieCaptureFragment) target;
                Runnable runnable = (Runnable) argument;
                List<FocusMode> focusModes = SelfieCaptureFragment.FOCUS_MODES;
                // The flag is cleared before the optional follow-up runs, so the follow-up sees
                // the screen as no longer processing. A null runnable only clears the flag.
                selfieCaptureFragment.setProcessing(false);
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                AppCheckController controller = (AppCheckController) target;
                AppToken token = (AppToken) argument;
                TokenStorage tokenStorage = controller.storage;
                // A stored token is written as JSON holding its token, receipt time and lifetime,
                // so all three can be read back. Any other token keeps only its raw token string.
                if (token instanceof StoredAppCheckToken) {
                    ValueProvider<SharedPreferences> preferencesProvider = tokenStorage.preferences;
                    SharedPreferences.Editor editor = preferencesProvider.get().edit();
                    StoredAppCheckToken storedAppCheckToken = (StoredAppCheckToken) token;
                    // Stays null if building the JSON throws. In that case putString is given null
                    // for the token key, while the type key is still written.
                    String serialized = null;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("token", storedAppCheckToken.token);
                        json.put("receivedAt", storedAppCheckToken.receivedAt);
                        json.put("expiresIn", storedAppCheckToken.expiresIn);
                        serialized = json.toString();
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                    // Both keys go through one editor and one apply call, so they are saved
                    // together. apply updates the in-memory preferences at once and writes to disk
                    // in the background. The type marker tells a reader that the token key holds
                    // JSON.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized).putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
                    return;
                }
                ValueProvider<SharedPreferences> otherPreferencesProvider = tokenStorage.preferences;
                // Tokens of other types are saved as their plain token string with the unknown
                // type marker, so a reader must not parse the token key as JSON for this type.
                otherPreferencesProvider.get().edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.getToken()).putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
                return;
        }
    }
}
