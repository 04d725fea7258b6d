/*
 * Lookup tables that turn enum ordinals into small case numbers for switches over the fragment's
 * countdown state, its capture state and the action accomplish status. Each table has one slot per
 * enum value, and any slot not assigned stays 0.
 */
package app.selfie2;

import com.talbetro.vdphotoselfiecapture.api.model.Action;

public final class SwitchMaps {
    /**
     * Countdown ordinals 0 to 3 map to cases 1 to 4 in order.
     */
    public static final int[] $SwitchMap$app$selfie2$SelfieCaptureFragment$CountdownState = new int[SelfieCaptureFragment.CountdownState.values().length];
    public static final int[] $SwitchMap$app$selfie2$SelfieCaptureFragment$SelfieCaptureState;
    public static final int[] $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus;

    static {
        try {
            // Each assignment sits in its own try block, so a NoSuchFieldError leaves only that
            // entry at 0 and the remaining entries are still filled.
            $SwitchMap$app$selfie2$SelfieCaptureFragment$CountdownState[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$selfie2$SelfieCaptureFragment$CountdownState[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$selfie2$SelfieCaptureFragment$CountdownState[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$selfie2$SelfieCaptureFragment$CountdownState[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // Only the capture states at ordinals 7 and 9 get cases, 1 and 2; every other state maps
        // to 0.
        $SwitchMap$app$selfie2$SelfieCaptureFragment$SelfieCaptureState = new int[SelfieCaptureFragment.SelfieCaptureState.values().length];
        try {
            $SwitchMap$app$selfie2$SelfieCaptureFragment$SelfieCaptureState[7] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$selfie2$SelfieCaptureFragment$SelfieCaptureState[9] = 2;
        } catch (NoSuchFieldError unused) {
        }
        // These entries are indexed through ordinal(), so each follows its named constant:
        // ACCOMPLISHED 1, TIMEOUT 2, WRONG_MOVEMENT 3, RETURNING_TO_CENTER 4, NOT_ACCOMPLISHED 5.
        $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus = new int[Action.AccomplishStatus.values().length];
        try {
            $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus[Action.AccomplishStatus.ACCOMPLISHED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus[Action.AccomplishStatus.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus[Action.AccomplishStatus.WRONG_MOVEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus[Action.AccomplishStatus.RETURNING_TO_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$talbetro$vdphotoselfiecapture$api$model$Action$AccomplishStatus[Action.AccomplishStatus.NOT_ACCOMPLISHED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
