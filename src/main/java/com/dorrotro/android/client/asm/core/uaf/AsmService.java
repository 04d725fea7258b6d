/*
 * Exposes the ASM over a bound binder interface. Each bind returns a new AsmServiceImpl, whose
 * sendRequest identifies the caller by its UID's package, passes the request to the ASM instance
 * and returns the response string. A static first-run flag makes the version log appear once per
 * process.
 */
package com.dorrotro.android.client.asm.core.uaf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.asm.service.IUafAsmService;

/**
 * A service for communicating with ASM via binder.
 */
public class AsmService extends Service {

    public final static int resultCanceled = Activity.RESULT_CANCELED;

    public class AsmServiceImpl extends IUafAsmService.Stub {

        @Override
        public String sendRequest(String request) {

            PackageManager pm = AsmService.this.getApplicationContext().getPackageManager();
            // When several packages share the caller's UID only the first is used; an unknown UID
            // gets a null response without processing.
            String[] packages = pm.getPackagesForUid(Binder.getCallingUid());
            String packageName = null;
            if (packages != null && packages.length != 0) {
                packageName = packages[0];
            } else {
                return null;
            }
            
            Logger.i(TAG, String.format("Processing ASM service request from %s", packageName));
            if (isFirstRun()) {
                Logger.i("ConfigReporter", String.format("ASMSDK Version : %s", "9.1.0.1100"));
                markFirstRunDone();
            }
            // The activity proxy is null here, since a bound service has no activity of its own.
            return AsmFactory.createAsmInstance(AsmService.this.getApplicationContext())
                    .process(request, null, packageName);
        }
    }

    /**
     * Static, so it is shared by every binder and persists across service instances within the
     * same process.
     */
    private static boolean firstRun = true;

    public static boolean isFirstRun() {
        return firstRun;
    }

    public static void markFirstRunDone() {
        firstRun = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(TAG, String.format("onBind: %s", intent.toString()));
        return new AsmServiceImpl();
    }

    @Override
    public void onCreate() {
        Logger.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        stopSelf();
        super.onDestroy();
    }

    private static final String TAG = "AsmService";
}
