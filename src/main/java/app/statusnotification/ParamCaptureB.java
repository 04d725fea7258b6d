/*
 * Stores the arguments for AvatarKt.AvatarContent, including the title, the subtitle and a
 * nullable Integer icon, so the call can run later as a two-argument Compose function. invoke
 * casts the first argument to Composer and ignores the second.
 */
package app.statusnotification;

import com.google.crypto.tink.shaded.protobuf.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import style.StyleConfig;

public final class ParamCaptureB implements Function2 {
    public final StyleConfig owner;
    public final long timeMillis;
    public final float alpha;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final Integer icon;
    public final int flagsA;
    public final int flagsB;

    public ParamCaptureB(StyleConfig owner, long timeMillis, float alpha, boolean enabled, String title, String subtitle, Integer icon, int flagsA, int flagsB) {
        this.owner = owner;
        this.timeMillis = timeMillis;
        this.alpha = alpha;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        StyleConfig owner = this.owner;
        long timeMillis = this.timeMillis;
        float alpha = this.alpha;
        boolean enabled = this.enabled;
        String title = this.title;
        String subtitle = this.subtitle;
        Integer icon = this.icon;
        int flagsB = this.flagsB;
        Composer composer = (Composer) composerArg;
        // flagsA gets its lowest bit set and goes through ChangedFlags.update. flagsB is passed
        // unchanged as the last argument. The remaining values keep the same order as the fields.
        int updatedFlags = ChangedFlags.update(flagsA | 1);
        AvatarKt.AvatarContent(owner, timeMillis, alpha, enabled, title, subtitle, icon, composer, updatedFlags, flagsB);
        return Unit.INSTANCE;
    }
}
