/*
 * Maps VDCaptureType constants to case numbers for switch statements: obverse without flash is 1,
 * reverse without flash is 2, obverse passport without flash is 3, and every other constant is 0.
 * The table is sized from the enum at run time, so its indexes follow the enum's actual ordinals.
 */
package torrinor.flow;

import com.talbetro.vddocumentcapture.other.VDEnums;

public abstract class CaptureTypeMap {
    public static final int[] $SwitchMap$com$talbetro$vddocumentcapture$other$VDEnums$VDCaptureType;

    static {
        int[] mapping = new int[VDEnums.VDCaptureType.values().length];
        // If a constant is missing from the enum at run time, NoSuchFieldError is caught and that
        // entry stays 0 instead of failing class loading.
        try {
            mapping[VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VDEnums.VDCaptureType.VD_OBVERSE_PASSPORT_WITHOUT_FLASH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talbetro$vddocumentcapture$other$VDEnums$VDCaptureType = mapping;
    }
}
