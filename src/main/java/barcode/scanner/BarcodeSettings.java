/*
 * Holds the barcode detector settings as a final format mask plus an executor. Equality covers
 * both fields, so equal settings also hash alike.
 */
package barcode.scanner;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

/**
 * Configurations for the barcode detector.
 */
public final class BarcodeSettings {
    public final int formatMask;

    public final Executor executor;

    /**
     * This class is used to build {@link BarcodeSettings} object.
     */
    public static final class BarcodeScannerOptionsBuilder {
        // No barcode formats by default.
        public int formats = 0;
    }

    public BarcodeSettings(int formatMask) {
        this.formatMask = formatMask;
        // This constructor leaves executor null, so getClient falls back to the registrar's
        // executor.
        this.executor = null;
    }

    @Override
    public final boolean equals(Object o) {
        // A null argument fails the instanceof test and returns false.
        if (!(o instanceof BarcodeSettings)) {
            return false;
        }
        BarcodeSettings other = (BarcodeSettings) o;

        if (o == this) {
            return true;
        }
        return formatMask == other.formatMask && Objects.equal(executor, other.executor);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(formatMask, executor);
    }

}
