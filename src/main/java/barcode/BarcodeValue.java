/*
 * Holds one barcode value: text, label and value strings plus an integer type that getType reports
 * as 1, 2 or 3. The zzec base class calls zzg with a selector to get an initialization byte, a
 * schema array for zzR, a new instance, a ValueBuilder, or the shared default.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeValue extends zzec implements zzfm {
    private static final BarcodeValue DEFAULT_INSTANCE;
    public static BarcodeValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static BarcodeValue getInstance() {
        return DEFAULT_INSTANCE;
    }
    private String text = "";
    private int flags;
    private String label = "";
    private String value = "";
    private int type;

    public final int getType() {
        int value;
        // maps the stored value 0..2 to 1..3; anything else yields 1
        switch(type) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
            default:
                value = 0;
                break;
        }
        // A stored 0 and any out-of-range value both give 1; a stored 5, for example, hits
        // default, sets value to 0 and returns 1.
        return (value == 0 ? 1 : value);
    }
    public final String getText() {
        return text;
    }
    public final String getLabel() {
        return label;
    }
    public final String getValue() {
        return value;
    }

    @Override
    public final Object zzg(int ignore,
                             Object m,
                             Object n) {
        Object[] arr;
        int i;

        i = ignore - 1;
        switch(i) {
            case 0:
                // Reports 1 every time, because this class keeps no initialization byte; for the
                // same reason, the default branch just returns null.
                return (byte) 1;
            case 2:
                // ValueRangeChecker.INSTANCE accepts only stored values 0, 1 and 2, the same three
                // that getType maps to distinct results.
                arr = new Object[] {"", "", ValueRangeChecker.INSTANCE,
                        "", "", ""};
                return zzec.zzR(DEFAULT_INSTANCE, "", arr);
            case 3:
                return new BarcodeValue();
            case 4:
                return new ValueBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
    static {
        BarcodeValue barcode_value;
        // The object created here is registered through zzS and becomes the instance that both
        // static getters and case 5 return.
        barcode_value = new BarcodeValue();
        zzec.zzS(BarcodeValue.class, barcode_value);
        DEFAULT_INSTANCE = barcode_value;
    }
}
