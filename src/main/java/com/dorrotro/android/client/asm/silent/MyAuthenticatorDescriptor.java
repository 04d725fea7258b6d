/*
 * Describes the silent authenticator, which performs no user verification. The constructor builds
 * six AAID entries, and the overrides name the resource IDs, GenericAKSelector and MyMatcher.
 * Transaction UI type and matcher protection are not overridden, so the base defaults, Default and
 * software protection, apply.
 */
package com.dorrotro.android.client.asm.silent;

import android.content.Context;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class MyAuthenticatorDescriptor extends IAuthenticatorDescriptor
{
  /**
   * This descriptor keeps its own map, and the inherited mAAIDInfoList stays empty. Only
   * getAAIDInfo, overridden below, exposes these entries; code reading the inherited field
   * directly sees none. The map starts with capacity 3 and grows as the six entries are added.
   */
  private final HashMap aaidInfoMap = new HashMap(3);

  public MyAuthenticatorDescriptor(Context context)
  {
    AAIDInfo info = new AAIDInfo();
    info.aaid = "4e4e#4090";
    info.label = "NNL_KS_UAF";
    // As in the presence descriptor, each key equals its label, so a repeated key would overwrite
    // the earlier entry.
    aaidInfoMap.put("NNL_KS_UAF", info);

    AAIDInfo info2 = new AAIDInfo();
    info2.aaid = "4e4e#4091";
    info2.label = "NNL_KS_SFT_UAF";
    aaidInfoMap.put("NNL_KS_SFT_UAF", info2);

    AAIDInfo info3 = new AAIDInfo();
    info3.aaid = "4e4e#4092";
    info3.label = "NNL_KS_RSA_UAF";
    aaidInfoMap.put("NNL_KS_RSA_UAF", info3);

    AAIDInfo info4 = new AAIDInfo();
    info4.aaid = "4e4e#40a5";
    info4.label = "NNL_KS_SFT_RSA_UAF";
    aaidInfoMap.put("NNL_KS_SFT_RSA_UAF", info4);

    AAIDInfo info5 = new AAIDInfo();
    info5.aaid = "4e4e#403f";
    info5.label = "NNL_KS_SE_UAF";
    aaidInfoMap.put("NNL_KS_SE_UAF", info5);

    AAIDInfo info6 = new AAIDInfo();
    info6.aaid = "4e4e#4040";
    info6.label = "NNL_KS_SE_RSA_UAF";
    aaidInfoMap.put("NNL_KS_SE_RSA_UAF", info6);
  }

  @Override
  public Map<String, AAIDInfo> getAAIDInfo()
  {
    // The field itself is returned, so a caller's changes to the map show in later calls.
    return aaidInfoMap;
  }
  @Override
  public int getDescription()
  {
    return R.string.nnl_asm_silent_description;
  }
  @Override
  public int getTitle()
  {
    return R.string.nnl_asm_silent_title;
  }
  @Override
  public int getIcon()
  {
    return R.drawable.nnl_asm_silent_launcher_icon;
  }

  @Override
  public EnumSet<UserVerification> getUserVerification() {
    // USER_VERIFY_NONE matches MyMatcher, which returns success without asking the user anything.
    return EnumSet.of(UserVerification.USER_VERIFY_NONE);
  }

  @Override
  public Class<? extends IMatcher> getMatcherClass()
  {
    return MyMatcher.class;
  }

  @Override
  public Class<? extends IAKSelector> getAuthenticatorSelectorClass()
  {
    return GenericAKSelector.class;
  }
}
