/*
 * Builds a barcode scanner client from BarcodeSettings and logs that it was created. getClient
 * gets a shared ComposeRenderer registrar from the AnalyticsDefinition singleton and looks up a
 * FormFactory with the options object. It pairs that factory with an executor to construct the
 * BarcodeScanner. It then records a create event through ML Kit's internal logging, tagged as a
 * thick or thin client by ScannerUtils.
 */
package barcode.scanner;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzki;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkz;
import com.google.android.gms.internal.mlkit_vision_barcode.zznm;
import com.google.android.gms.internal.mlkit_vision_barcode.zznp;
import com.google.android.gms.internal.mlkit_vision_barcode.zznx;

import scanning.BarcodeScanner;
import scanning.ComposeRenderer;
import scanning.FormFactory;
import scanning.ScannerUtils;

import java.util.concurrent.Executor;

import common.AnalyticsDefinition;

/**
 * Entry point for getting {@link BarcodeScanner}.
 */
public final class BarcodeScanning {
    /**
    * Gets a {@link BarcodeScanner} with the given detector options.
    *
    * @param options Configurations for Barcode detector.
    */
    @NonNull
    public static BarcodeScanner getClient(@NonNull BarcodeSettings options) {

        // A null options argument fails here, before any registrar lookup happens.
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");

        ComposeRenderer componentRegistrar = AnalyticsDefinition.getInstance().get(ComposeRenderer.class);
        // Calling getClass() throws NullPointerException at once if the registrar lookup returned
        // null.
        componentRegistrar.getClass();

        FormFactory configuration = componentRegistrar.factories.get(options);
        final Executor executor;
        // An executor supplied by the caller wins; otherwise the registrar's provider supplies the
        // default one.
        if (options.executor != null) {
            componentRegistrar.executorProvider.getClass();
            executor = options.executor;
        } else {
            executor = componentRegistrar.executorProvider.provider.get();
        }

        // The library name in the log record follows the same thick-client check that picks the
        // client type below.
        zznm zznmVar =
                zznx.zzb(
                        ScannerUtils.isThickClient() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning");
        BarcodeScanner scanner =
                new BarcodeScanner(
                        configuration,
                        executor);
        zzki zzkiVar =
                ScannerUtils.isThickClient() ? zzki.TYPE_THICK : zzki.TYPE_THIN;

        zzkx zzkxVar = new zzkx();
        zzkxVar.zzi(ScannerUtils.toLoggingOptions(options));
        zzkz zzkzVar = zzkxVar.zzj();
        zzkl zzklVar = new zzkl();
        zzklVar.zze(zzkiVar);
        zzklVar.zzg(zzkzVar);
        zznmVar.zze(zznp.zze(zzklVar, 1), zzkk.ON_DEVICE_BARCODE_CREATE);
        return scanner;
    }
}
