/*
 * Describes a TEE-protected fingerprint authenticator to the ASM. The constructor fills the
 * inherited mAAIDInfoList with six AAIDs keyed by label, and the getters report the selector,
 * matcher, protection, UI resources and verification methods. Most getters call useBiometric, so
 * the title, description, icon, matcher class and verification methods switch together between the
 * biometric and the fingerprint variant, depending on API level and device configuration.
 */
package com.dorrotro.android.client.asm.descriptor.fps;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.f0_2;

import com.dorrotro.android.client.asm.akselector.fps.FpAkSelector;
import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher;
import com.dorrotro.android.client.asm.authui.fps.FpMatcher;
import com.dorrotro.android.client.asm.authui.fps.R;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Describes the fingerprint or biometric authenticator backed by the TEE and
 * the AAIDs it registers.
 */
public class FpAuthDescriptor extends IAuthenticatorDescriptor {

    public FpAuthDescriptor(Context context) {
        super();
        this.context = context;

        // Each entry pairs a key label with its AAID; the labels match those in
        // UnboundBiometricDescriptor while the AAIDs differ.
        AAIDInfo infoNS = new AAIDInfo();
        infoNS.aaid = "4e4e#4010";
        infoNS.label = "NNL_KS_UAF";

        AAIDInfo infoSFT = f0_2.e(mAAIDInfoList, infoNS.label, infoNS);
        infoSFT.aaid = "4e4e#4013";
        infoSFT.label = "NNL_KS_SFT_UAF";

        AAIDInfo infoRSA2 = f0_2.e(mAAIDInfoList, infoSFT.label, infoSFT);
        infoRSA2.aaid = "4e4e#4018";
        infoRSA2.label = "NNL_KS_RSA_UAF";

        AAIDInfo infoSES = f0_2.e(mAAIDInfoList, infoRSA2.label, infoRSA2);
        infoSES.aaid = "4e4e#40a1";
        infoSES.label = "NNL_KS_SFT_RSA_UAF";

        AAIDInfo infoTEE = f0_2.e(mAAIDInfoList, infoSES.label, infoSES);
        infoTEE.aaid = "4e4e#4038";
        infoTEE.label = "NNL_KS_SE_UAF";

        AAIDInfo infoTEE_RSA2 = f0_2.e(mAAIDInfoList, infoTEE.label, infoTEE);
        infoTEE_RSA2.aaid = "4e4e#403a";
        infoTEE_RSA2.label = "NNL_KS_SE_RSA_UAF";
        // The last entry is put into the map directly.
        mAAIDInfoList.put(infoTEE_RSA2.label, infoTEE_RSA2);
    }

    /**
     * Returns true if a biometric matcher should be used, false otherwise.
     */
    public static boolean useBiometric(Context context) {
        int androidSDK = Build.VERSION.SDK_INT;
        if (androidSDK < Build.VERSION_CODES.P) {
            // BiometricPrompt is not available before Android P.
            return false;
        }
        if (androidSDK >= Build.VERSION_CODES.R) {
            // Android 11 and later always use the biometric matcher.
            return true;
        }
        // Only API 28 and 29 reach here; the choice comes from the per-device fingerprint UI
        // configuration and is read again on every call.
        FingerprintUIConfig fpConfig = FingerprintUIConfig.get(context);
        return fpConfig.currentDevice().useBiometric();
    }

    @Override
    public Class<? extends IAKSelector> getAuthenticatorSelectorClass() {
        return FpAkSelector.class;
    }

    @Override
    public int getDescription() {
        return useBiometric(context) 
            ? R.string.nnl_asm_native_fps_bm_description 
            : R.string.nnl_asm_native_fps_description;
    }

    @Override
    public ArrayList<String> getExtensionProcessors() {
        // Null signals that this authenticator has no extension processors.
        return null;
    }

    @Override
    public int getIcon() {
        return useBiometric(context) 
            ? R.drawable.nnl_asm_native_bm_launcher_icon 
            : R.drawable.nnl_asm_native_fps_launcher_icon;
    }

    @Override
    public Class<? extends IMatcher> getMatcherClass() {
        // On API 30 this gives BiometricMatcher.StrongMatcher, and on API 27 it gives FpMatcher.
        return useBiometric(context) 
            ? BiometricMatcher.StrongMatcher.class 
            : FpMatcher.class;
    }

    @Override
    public MatcherProtection getMatcherProtection() {
        return MatcherProtection.MATCHER_PROTECTION_TEE;
    }

    @Override
    public int getTitle() {
        return useBiometric(context) 
            ? R.string.nnl_asm_native_fps_bm_title 
            : R.string.nnl_asm_native_fps_title;
    }

    @Override
    public EnumSet<UserVerification> getUserVerification() {
        // With the biometric matcher, fingerprint, eyeprint and faceprint are all reported; with
        // FpMatcher only fingerprint is.
        if (useBiometric(context)) {
            return EnumSet.of(
                    UserVerification.USER_VERIFY_FINGERPRINT,
                    UserVerification.USER_VERIFY_EYEPRINT,
                    UserVerification.USER_VERIFY_FACEPRINT);
        } else {
            return EnumSet.of(UserVerification.USER_VERIFY_FINGERPRINT);
        }
    }

    @Override
    public boolean isAKManagedMatcher() {
        return true;
    }

    private final Context context;
}
