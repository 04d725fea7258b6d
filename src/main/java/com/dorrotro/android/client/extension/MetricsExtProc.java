/*
 * Attaches the metrics report from the Tabulator singleton to an outgoing message. start decides
 * from the configured sendMetrics mode, and for requested mode from whether the server asked for
 * the extension, whether sending is enabled. finish then serializes the report once under the same
 * extension name and clears the flag.
 */
package com.dorrotro.android.client.extension;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.util.HashMap;

/**
 * In order to enable metrics send, AppSDKConfig.sendMetrics flag should set to "always", "silently" or "requested"
 **/


public class MetricsExtProc implements IExtensionProcessor
{
    private final Context context;
    /**
     * Set by start and cleared by finish, so each start allows at most one report.
     */
    private boolean sendEnabled;

    public MetricsExtProc(Context context)
    {
        this.context = context.getApplicationContext();
    }

    @Override
    public void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params)
    {
        if (!this.sendEnabled)
        {
            return;
        }

        // The report is built at finish time, so it reflects metrics as of the end of the
        // operation rather than its start.
        extensions.addExtension("dorrotro.metrics", new Gson().toJson(Tabulator.getInstance().getReport(context)), false);

        this.sendEnabled = false;
    }

    @Override
    public final void start(IExtensionList extensions, HashMap params, Activity context)
    {
        ExtensionProcessorStarter.startUnsupported(this, extensions, params, context);
    }

    @Override
    public void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params, ActivityProxy collector)
    {
        // Reset first, so the never mode and an unrequested requested mode both leave sending off.
        this.sendEnabled = false;
        boolean isRequested = extensions.getExtension("dorrotro.metrics") != null;

        String operationType = params.get(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE);
        IExtensionProcessor.ExtensionMode extensionMode = ExtensionConfigHelper.getConfigExtensionMode(context,
                                                                                                       AppSDKConfig.Key.sendMetrics.name(),
                                                                                                       operationType);
        // Unlike the other processors, this one never removes the server's dorrotro.metrics request
        // entry before adding its own.
        switch (extensionMode)
        {
            case never:
                break;

            // Nothing needs permission here, so silently behaves exactly like always.
            case always:
            case silently:
                sendEnabled = true;
                break;

            case requested:

                if (isRequested)
                {
                    sendEnabled = true;
                }
                break;
        }
    }
}
