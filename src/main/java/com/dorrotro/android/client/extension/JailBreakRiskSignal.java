/*
 * Checks for emulator, test-key and su-binary indicators when start runs, and stores the boolean
 * outcome in a params object shared by all instances. start reads the configured mode for
 * sendJailBreakRiskSignal together with whether the server asked for the extension. If the check
 * should be sent, it computes the result, removes the request entry and marks the instance
 * pending. finish then serializes the shared params under the same extension name exactly once per
 * pending start.
 */
package com.dorrotro.android.client.extension;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.io.File;
import java.util.HashMap;

/**
 * Reports whether the device shows emulator, test-key or su-binary indicators under the
 * dorrotro.uaf.jailbreak extension.
 */
public class JailBreakRiskSignal implements IExtensionProcessor
{

    /**
     * Static, so the params object is shared by all instances and created once; status is
     * never set and serializes as 0.
     */
    private static JailBreakParams params;

    private final Context context;
    /**
     * Set by start and cleared by finish, so a second finish without a new start adds nothing.
     */
    private boolean pending = false;

    /**
     * The null check creates the shared params only once, for whichever instance is constructed
     * first.
     */
    public JailBreakRiskSignal(Context context)
    {
        if (params == null)
        {
            params = new JailBreakParams();
        }
        this.context = context;
    }

    @Override
    public void finish(IExtensionList extensions, HashMap<IExtensionProcessor.ExtProcParamKey, String> params)
    {
        if (pending)
        {
            // The result serialized here is the shared object, so it holds the isJailbroken value
            // from the most recent start of any instance.
            extensions.addExtension("dorrotro.uaf.jailbreak", new Gson().toJson(JailBreakRiskSignal.params), false);

            pending = false;
        }
    }

    @Override
    public final void start(IExtensionList extensions, HashMap params, Activity context)
    {
        ExtensionProcessorStarter.startUnsupported(this, extensions, params, context);
    }

    @Override
    public void start(IExtensionList extensions, HashMap<IExtensionProcessor.ExtProcParamKey, String> params, ActivityProxy collector)
    {
        boolean hasJailBreakIndicators;
        // The server's request entry exists only in the incoming extension list; it is removed
        // before the reply is added so the message carries the answer instead of the request.
        boolean isRequested = (extensions.getExtension("dorrotro.uaf.jailbreak") != null);

        String operationType = params.get(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE);
        IExtensionProcessor.ExtensionMode extensionMode = ExtensionConfigHelper.getConfigExtensionMode(context,
                                                                                                       AppSDKConfig.Key.sendJailBreakRiskSignal.name(),
                                                                                                       operationType);
        // In always and silently modes the check runs whether or not it was requested. In never
        // mode, any request entry is left in place.
        switch (extensionMode)
        {
            case never:
                break;

            case always:
            case silently:

                JailBreakParams jailBreakParams = JailBreakRiskSignal.params;

                // Short-circuit evaluation skips the file-system root checks once an emulator or
                // test-key indicator is found.
                jailBreakParams.isJailbroken = isEmulator() || isTesting() || isRoot();
                if (isRequested) {
                    extensions.removeExtension("dorrotro.uaf.jailbreak");
                }
                pending = true;
                break;

            case requested:

                if (isRequested)
                {
                    jailBreakParams = JailBreakRiskSignal.params;
                    hasJailBreakIndicators = this.isEmulator() || this.isTesting() || this.isRoot();

                    jailBreakParams.isJailbroken = hasJailBreakIndicators;

                    extensions.removeExtension("dorrotro.uaf.jailbreak");

                    pending = true;
                }
                break;
        }
    }

    private boolean isEmulator()
    {
        // These are substring matches; for example, a model string containing "Android SDK" or a
        // device name containing "generic" counts as an emulator.
        return Build.MODEL.contains("Android SDK") ||
               Build.FINGERPRINT.contains("sdk_gphone") ||
               Build.DEVICE.contains("generic");
    }

    private boolean isTesting()
    {
        // Build.TAGS can be null, so it is checked before the substring test.
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private boolean isRoot()
    {
        // Each path is a plain existence test, and the first match returns true.
        File superuserApk = new File("/system/app/Superuser.apk");
        if (superuserApk.exists()) {
            return true;
        }

        String[] places = {
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };

        for (String place : places) {
            if (new File(place).exists()) {
                return true;
            }
        }

        return false;
    }

    public static class JailBreakParams
    {
        @Expose
        public boolean isJailbroken;

        @Expose
        public int status;
    }
}
