/*
 * Holds one scan record's fields (raw and display strings, four zzek lists, a suffix and an
 * optional zzcd config) behind getters, with one shared default instance. The zzec base class
 * drives it through zzg, whose selector picks one of several results: the initialization byte, a
 * class array passed with the default to zzec.zzR, a fresh record, a ScanRecordBuilder seeded from
 * the default, or the default itself.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeScanRecord extends zzec implements zzfm {
    private static final BarcodeScanRecord DEFAULT_INSTANCE;
    public static BarcodeScanRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static BarcodeScanRecord getInstance() {
        return DEFAULT_INSTANCE;
    }
    private byte memoizedIsInitialized;
    private String rawValue;
    private int flags;
    private String displayValue;
    private zzek options;
    private zzek hints;
    private zzek codes;
    private zzek extras;
    private String suffix;
    private zzcd config;
    public final zzek getExtrasList() {
        return extras;
    }
    public final zzek getHintsList() {
        return hints;
    }
    public final zzek getOptionsList() {
        return options;
    }
    public final zzek getCodesList() {
        return codes;
    }
    /**
     * An unset config yields zzcd.zzb() instead of null, and a set one is returned as stored.
     */
    public final zzcd getConfig() {
        zzcd result;

        result = config;
        return result == null ? zzcd.zzb() : result;
    }
    public final String getRawValue() {
        return rawValue;
    }
    public final String getDisplayValue() {
        return displayValue;
    }

    @Override
    public final Object zzg(int ignore,
                             Object m,
                             Object n) {
        int i;
        Object builder;
        Object[] arr;
        // Shifts the selector down by one, so an argument of 1 reaches case 0 and 3 reaches case
        // 2, while 2 falls into default.
        i = ignore - 1;
        switch(i) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                // The zzci, BarcodeValue and zzcb class entries sit at fixed places among the
                // string entries, so reordering changes what zzR receives alongside
                // DEFAULT_INSTANCE.
                arr = new Object[] {"", "", "", "", "", zzci.class, "",
                        BarcodeValue.class, "", "", zzcb.class, ""};
                return zzec.zzR(DEFAULT_INSTANCE, "", arr);
            case 3:
                return new BarcodeScanRecord();
            case 4:
                builder = new ScanRecordBuilder(BarcodeScanRecord.getDefaultInstance());
                return builder;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 1 when m is non-null and 0 when it is null, overwriting the constructor's
                // starting value.
                memoizedIsInitialized = (m == null ? (byte) 0 : (byte) 1);
                return null;
        }
    }
    public BarcodeScanRecord() {
        // Starts at 2, a value the default branch of zzg never writes, since that branch stores
        // only 0 or 1.
        memoizedIsInitialized = 2;
        rawValue = "";
        displayValue = "";
        // Each list is filled from zzO() rather than left null, while config alone stays null and
        // getConfig covers that case.
        options = zzO();
        hints = zzO();
        codes = zzO();
        extras = zzO();
        suffix = "";
    }

    static {
        // The record built here is registered with zzS and then kept as the one object both static
        // getters return.
        BarcodeScanRecord record = new BarcodeScanRecord();
        zzS(BarcodeScanRecord.class, record);
        DEFAULT_INSTANCE = record;
    }
}
