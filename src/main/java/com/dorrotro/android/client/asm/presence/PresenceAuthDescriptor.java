/*
 * Describes the presence-check authenticator to the framework. The constructor fills the inherited
 * AAID map with six entries. The overrides supply the UI resource IDs, GenericAKSelector, the
 * PresenceMatcher class and presence-only user verification. Because getAAIDInfo is not
 * overridden, callers read the same map the constructor filled.
 */
package com.dorrotro.android.client.asm.presence;

import android.content.Context;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.EnumSet;

public class PresenceAuthDescriptor extends IAuthenticatorDescriptor {
  public PresenceAuthDescriptor(Context context) {
    final AAIDInfo info = new AAIDInfo();
    info.aaid = "4e4e#400d";
    info.label = "NNL_KS_UAF";
    // Each entry is keyed by its own label, so a repeated label would replace the earlier entry in
    // the HashMap rather than add another one.
    mAAIDInfoList.put("NNL_KS_UAF", info);

    final AAIDInfo info2 = new AAIDInfo();
    info2.aaid = "4e4e#4017";
    info2.label = "NNL_KS_SFT_UAF";
    mAAIDInfoList.put("NNL_KS_SFT_UAF", info2);

    final AAIDInfo info3 = new AAIDInfo();
    info3.aaid = "4e4e#401b";
    info3.label = "NNL_KS_RSA_UAF";
    mAAIDInfoList.put("NNL_KS_RSA_UAF", info3);

    final AAIDInfo info4 = new AAIDInfo();
    info4.aaid = "4e4e#40a4";
    info4.label = "NNL_KS_SFT_RSA_UAF";
    mAAIDInfoList.put("NNL_KS_SFT_RSA_UAF", info4);

    final AAIDInfo info5 = new AAIDInfo();
    info5.aaid = "4e4e#4030";
    info5.label = "NNL_KS_SE_UAF";
    mAAIDInfoList.put("NNL_KS_SE_UAF", info5);

    final AAIDInfo info6 = new AAIDInfo();
    info6.aaid = "4e4e#4032";
    info6.label = "NNL_KS_SE_RSA_UAF";
    mAAIDInfoList.put("NNL_KS_SE_RSA_UAF", info6);
  }

  @Override
  public int getDescription() {
    return R.string.nnl_asm_presence_description;
  }

  @Override
  public int getTitle() {
    return R.string.nnl_asm_presence_title;
  }

  @Override
  public int getIcon() {
    return R.drawable.nnl_asm_presence_icon;
  }

  @Override
  public TransactionUI getTransactionUIType() {
    // Custom tells the framework that this authenticator brings its own UI, which matches
    // PresenceMatcher requiring a caller activity before it opens the confirmation dialog.
    return TransactionUI.Custom;
  }

  @Override
  public Class<? extends IAKSelector> getAuthenticatorSelectorClass() {
    return GenericAKSelector.class;
  }

  @Override
  public Class<? extends IMatcher> getMatcherClass() {
    return PresenceMatcher.class;
  }

  @Override
  public EnumSet<UserVerification> getUserVerification() {
    return EnumSet.of(UserVerification.USER_VERIFY_PRESENCE);
  }
}
