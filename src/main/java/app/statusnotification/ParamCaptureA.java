/*
 * Stores the arguments for AvatarKt.AvatarIcon so the call can run later as a two-argument Compose
 * function. invoke takes the Composer as its first argument and ignores the second.
 */
package app.statusnotification;

import com.google.crypto.tink.shaded.protobuf.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import style.StyleConfig;

public final class ParamCaptureA implements Function2 {
    public final StyleConfig owner;
    public final long timeMillis;
    public final float alpha;
    public final boolean enabled;
    public final int index;
    public final int flagsA;
    public final int flagsB;

    public ParamCaptureA(StyleConfig owner, long timeMillis, float alpha, boolean enabled, int index, int flagsA, int flagsB) {
        this.owner = owner;
        this.timeMillis = timeMillis;
        this.alpha = alpha;
        this.enabled = enabled;
        this.index = index;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        StyleConfig owner = this.owner;
        long timeMillis = this.timeMillis;
        float alpha = this.alpha;
        boolean enabled = this.enabled;
        int index = this.index;
        int flagsB = this.flagsB;
        Composer composer = (Composer) composerArg;
        // The lowest bit of flagsA is set before it passes through ChangedFlags.update. flagsB is
        // passed on unchanged, after the Composer and the updated flags, as AvatarIcon expects.
        int updatedFlags = ChangedFlags.update(flagsA | 1);
        AvatarKt.AvatarIcon(owner, timeMillis, alpha, enabled, index, composer, updatedFlags, flagsB);
        return Unit.INSTANCE;
    }
}
