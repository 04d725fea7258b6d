/*
 * Accepts an integer only when it is 0, 1 or 2, through one shared instance that BarcodeValue
 * passes to zzR.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class ValueRangeChecker implements zzeg {
    public static final ValueRangeChecker INSTANCE;

    @Override
    public final boolean zza(int n) {
        return n == 0 || n == 1 || n == 2;
    }

    static {
        ValueRangeChecker obj;
        obj = new ValueRangeChecker();
        INSTANCE = obj;
    }
}
