/*
 * Creates the authenticator kernel that an ASM selector hands out. init first builds a
 * KsUafCryptoLayer from the context, matcher, mode and AAID info, then passes that layer into a
 * KsUafAuthenticatorKernel together with the descriptor. The public constructor does this in KS
 * mode. The no-argument constructor leaves the kernel null until a subclass calls init itself.
 */
package com.dorrotro.android.client.asm.akselector.generic;

import android.content.Context;

import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.authenticator.KsUafAuthenticatorKernel;
import com.dorrotro.android.client.asm.authenticator.KsUafCryptoLayer;
import com.dorrotro.android.client.asm.core.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;

import java.lang.reflect.InvocationTargetException;

/**
 * Holds at most one kernel, which init replaces on each call.
 */
public class GenericAKSelector implements IAKSelector {
    private IAuthenticatorKernel authenticatorKernel = null;

    public GenericAKSelector() {
    }

    @Override
    public IAuthenticatorKernel getAuthenticatorKernel() {
        return authenticatorKernel;
    }

    /**
     * Uses the keystore mode (KS). Subclasses that need another mode call init directly instead.
     */
    public GenericAKSelector(Context applicationContext, ProtocolType protocolType, IAuthenticatorDescriptor authenticatorDescriptor, IMatcher matcher, IAuthenticatorDescriptor.AAIDInfo aaidInfo) {
        init(applicationContext, protocolType, authenticatorDescriptor, matcher, KSUtils.AkMode.KS, aaidInfo);
    }

    /**
     * Throws IllegalArgumentException wrapping the cause if either reflective construction fails.
     * In that case the kernel stays null.
     */
    public void init(Context applicationContext, ProtocolType protocolType, IAuthenticatorDescriptor authenticatorDescriptor, IMatcher matcher, KSUtils.AkMode akMode, IAuthenticatorDescriptor.AAIDInfo aaidInfo) {
        Class<?> authenticatorKernelClass;
        Class<?> cryptoLayerClass;
        ICryptoLayer cryptoLayer = null;

        // The kernel is cleared first, so a failed re-init cannot leave a kernel built from
        // earlier arguments.
        authenticatorKernel = null;

        // The crypto layer must exist before the kernel, because it is the kernel constructor's
        // first argument.
        try {
            cryptoLayerClass = KsUafCryptoLayer.class;
            cryptoLayer = (ICryptoLayer) cryptoLayerClass.getConstructor(Context.class, IMatcher.class, KSUtils.AkMode.class, IAuthenticatorDescriptor.AAIDInfo.class).newInstance(applicationContext, matcher, akMode, aaidInfo);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Failed to create com.dorrotro.android.client.asm.authenticator.KsUafCryptoLayer", e);
        }

        try {
            authenticatorKernelClass = KsUafAuthenticatorKernel.class;
            authenticatorKernel = (IAuthenticatorKernel) authenticatorKernelClass.getConstructor(ICryptoLayer.class, IAuthenticatorDescriptor.class).newInstance(cryptoLayer, authenticatorDescriptor);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException | RuntimeException e) {
            throw new IllegalArgumentException("Failed to create com.dorrotro.android.client.asm.authenticator.KsUafAuthenticatorKernel", e);
        }
    }
}
