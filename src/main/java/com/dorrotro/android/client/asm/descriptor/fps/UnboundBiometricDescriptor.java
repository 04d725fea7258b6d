/*
 * Describes a biometric authenticator that uses BiometricMatcher.WeakMatcher with software matcher
 * protection. It registers six AAIDs under the same labels as FpAuthDescriptor, but with AAID
 * values of its own. Unlike FpAuthDescriptor, every getter returns a fixed value that does not
 * depend on API level or device configuration.
 */
package com.dorrotro.android.client.asm.descriptor.fps;

import android.content.Context;

import androidx.appcompat.app.f0_2;

import com.dorrotro.android.client.asm.akselector.fps.UnboundBiometricAkSelector;
import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher;
import com.dorrotro.android.client.asm.authui.fps.R;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Describes the unbound biometric authenticator, which uses the weak biometric
 * matcher with software matcher protection.
 */
public class UnboundBiometricDescriptor extends IAuthenticatorDescriptor {

    public UnboundBiometricDescriptor(Context context) {
        super();

        // Each entry pairs a key label with its AAID; the last entry is put into the map directly.
        AAIDInfo infoNS = new AAIDInfo();
        infoNS.aaid = "4e4e#40aa";
        infoNS.label = "NNL_KS_UAF";

        AAIDInfo infoSFT = f0_2.e(mAAIDInfoList, infoNS.label, infoNS);
        infoSFT.aaid = "4e4e#40ab";
        infoSFT.label = "NNL_KS_SFT_UAF";

        AAIDInfo infoRSA2 = f0_2.e(mAAIDInfoList, infoSFT.label, infoSFT);
        infoRSA2.aaid = "4e4e#40ac";
        infoRSA2.label = "NNL_KS_RSA_UAF";

        AAIDInfo infoSES = f0_2.e(mAAIDInfoList, infoRSA2.label, infoRSA2);
        infoSES.aaid = "4e4e#40ad";
        infoSES.label = "NNL_KS_SFT_RSA_UAF";

        AAIDInfo infoTEE = f0_2.e(mAAIDInfoList, infoSES.label, infoSES);
        infoTEE.aaid = "4e4e#40ae";
        infoTEE.label = "NNL_KS_SE_UAF";

        AAIDInfo infoTEE_RSA2 = f0_2.e(mAAIDInfoList, infoTEE.label, infoTEE);
        infoTEE_RSA2.aaid = "4e4e#40af";
        infoTEE_RSA2.label = "NNL_KS_SE_RSA_UAF";
        mAAIDInfoList.put(infoTEE_RSA2.label, infoTEE_RSA2);
    }

    @Override
    public Class<? extends IAKSelector> getAuthenticatorSelectorClass() {
        return UnboundBiometricAkSelector.class;
    }

    @Override
    public int getDescription() {
        return R.string.nnl_asm_native_fps_bm_description;
    }

    @Override
    public ArrayList<String> getExtensionProcessors() {
        // Null signals that this authenticator has no extension processors.
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.nnl_asm_native_bm_launcher_icon;
    }

    @Override
    public Class<? extends IMatcher> getMatcherClass() {
        // The weak matcher is paired with software protection, not the TEE protection that
        // FpAuthDescriptor reports.
        return BiometricMatcher.WeakMatcher.class;
    }

    @Override
    public MatcherProtection getMatcherProtection() {
        return MatcherProtection.MATCHER_PROTECTION_SOFTWARE;
    }

    @Override
    public int getTitle() {
        return R.string.nnl_asm_native_fps_bm_title;
    }

    @Override
    public EnumSet<UserVerification> getUserVerification() {
        // All three methods are reported together, the same set FpAuthDescriptor reports when it
        // uses the biometric matcher.
        return EnumSet.of(
                UserVerification.USER_VERIFY_FINGERPRINT,
                UserVerification.USER_VERIFY_EYEPRINT,
                UserVerification.USER_VERIFY_FACEPRINT);
    }

    @Override
    public boolean isAKManagedMatcher() {
        return true;
    }
}
