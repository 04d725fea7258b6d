/*
 * Stores the arguments for TopAppBarComponents.TopAppBarWithActions so the call can run later as a
 * two-argument Compose function. invoke casts the first argument to Composer and ignores the
 * second.
 */
package app.statusnotification;

import app.util.TaskState;

import com.google.crypto.tink.shaded.protobuf.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import style.StyleConfig;

public final class ParamCaptureD implements Function2 {
    public final StyleConfig owner;
    public final int level;
    public final Integer limit;
    public final long timeout;
    public final float scale;
    public final List items;
    public final int mode;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final StatusNotificationMarker dialog;
    public final int flagsA;
    public final int flagsB;
    public final StatusNotificationState style;
    public final TaskState shape;

    /**
     * The parameter order matches ParamCaptureC exactly. The call below, however, passes scale
     * before items, which is the reverse of ParamCaptureC.
     */
    public ParamCaptureD(float scale, int level, int flagsA, int flagsB, int mode, long timeout, TaskState shape, StyleConfig owner, StatusNotificationState style, StatusNotificationMarker dialog, Integer limit, List items, Function0 onStart, Function0 onEnd) {
        this.owner = owner;
        this.level = level;
        this.limit = limit;
        this.timeout = timeout;
        this.scale = scale;
        this.items = items;
        this.style = style;
        this.shape = shape;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.dialog = dialog;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        StyleConfig owner = this.owner;
        int level = this.level;
        Integer limit = this.limit;
        long timeout = this.timeout;
        float scale = this.scale;
        List items = this.items;
        StatusNotificationState style = this.style;
        TaskState shape = this.shape;
        Function0 onStart = this.onStart;
        Function0 onEnd = this.onEnd;
        StatusNotificationMarker dialog = this.dialog;
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        // Both flag words go through ChangedFlags.update, but only flagsA gets its lowest bit set
        // first. mode is passed unchanged after the flags.
        int updatedFlagsA = ChangedFlags.update(flagsA | 1);
        int updatedFlagsB = ChangedFlags.update(flagsB);
        TopAppBarComponents.TopAppBarWithActions(owner, level, limit, timeout, scale, items, style, shape, onStart, onEnd, dialog, composer, updatedFlagsA, updatedFlagsB, mode);
        return Unit.INSTANCE;
    }
}
