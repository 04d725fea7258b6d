/*
 * Contract for processors that read an extension request from an outgoing message in start and
 * attach their own extension data in finish. The enums carry the per-operation parameters and the
 * configured send mode.
 */
package com.dorrotro.android.client.extension;

import android.app.Activity;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public interface IExtensionProcessor
{
    /**
     * How the processors here apply the mode: never sends nothing, always and silently send
     * without a server request, and requested sends only when the message already contains the
     * processor's extension.
     */
    public enum ExtensionMode
    {
        always,
        never,
        requested,
        silently
    }

    public enum ExtProcParamKey
    {
        FACET_ID_KEY,
        FC_PARAMS_KEY,
        KS_ATTESTATION_KEY,
        PACKAGE_NAME_KEY,
        FILTER_CHAIN_PARAMS_KEY,
        EXT_OP_TYPE
    }

    public enum ExtensionOpType
    {
        init,
        finish,
        protocol
    }

    /**
     * Every implementation in this package delegates this overload to
     * ExtensionProcessorStarter.startUnsupported.
     */
    @Deprecated
    void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params, Activity context);

    /**
     * Called before finish for the same message; it decides whether finish will add data.
     */
    void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params, ActivityProxy collector);

    void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params);


}
