/*
 * Calls TopAppBarComponents.TopAppBarSpacer from invoke, passing only the Composer and a flag
 * word.
 */
package app.statusnotification;

import com.google.crypto.tink.shaded.protobuf.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ParamCaptureF implements Function2 {
    public final int value;

    public ParamCaptureF(int value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The stored value serves only as the flag word. Its lowest bit is set before
        // ChangedFlags.update.
        int updatedFlags = ChangedFlags.update(value | 1);
        TopAppBarComponents.TopAppBarSpacer(composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
