/*
 * Stores an int argument and a flag word, then calls TopAppBarComponents.TopAppBarTitle from
 * invoke with the first argument cast to Composer.
 */
package app.statusnotification;

import com.google.crypto.tink.shaded.protobuf.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ParamCaptureE implements Function2 {
    public final int first;
    public final int second;

    public ParamCaptureE(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        int first = this.first;
        Composer composer = (Composer) composerArg;
        // The second field serves only as the flag word. Its lowest bit is set before
        // ChangedFlags.update.
        int updatedFlags = ChangedFlags.update(second | 1);
        TopAppBarComponents.TopAppBarTitle(first, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
