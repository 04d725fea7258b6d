/*
 * Describes the keyguard (device-credential) authenticator. The constructor fills the inherited
 * mAAIDInfoList with AAIDInfo entries keyed by label, and some labels are written twice. The
 * overrides tell the framework to choose keys with KgAkSelector, verify the user with KgMatcher,
 * show the keyguard title, description and icon resources, and report fingerprint, passcode and
 * pattern verification. isAKManagedMatcher returns true.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.content.Context;

import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.EnumSet;

public class KgAuthDescriptor extends IAuthenticatorDescriptor
{
	public KgAuthDescriptor(Context context)
	{
		super();
		
		// A new AAIDInfo is created for every entry, so the stored entries never share an object.
		AAIDInfo info=new AAIDInfo();
		
		info.aaid="4e4e#401e";
		info.label="NNL_KS_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#401f";
		info.label="NNL_KS_SFT_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#4022";
		info.label="NNL_KS_RSA_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#40a2";
		info.label="NNL_KS_SFT_RSA_UAF";
		mAAIDInfoList.put(info.label,info);

		// The following entries replace the ones above under the same labels
		info=new AAIDInfo();
		// After the constructor, NNL_KS_UAF holds 4e4e#4020, not 4e4e#401e, and the list ends with
		// six labels; removing this second block would bring back the first block's AAIDs for
		// these four labels.
		info.aaid="4e4e#4020";
		info.label="NNL_KS_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#4021";
		info.label="NNL_KS_SFT_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#4023";
		info.label="NNL_KS_RSA_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#40a3";
		info.label="NNL_KS_SFT_RSA_UAF";
		mAAIDInfoList.put(info.label,info);

		// The two SE labels appear only once, so these entries are added and replace nothing.
		info=new AAIDInfo();
		info.aaid="4e4e#403c";
		info.label="NNL_KS_SE_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#403d";
		info.label="NNL_KS_SE_RSA_UAF";
		mAAIDInfoList.put(info.label,info);
	}
	
	
	@Override 
	public Class<? extends IAKSelector> getAuthenticatorSelectorClass() {
		return KgAkSelector.class;
	}
	
	@Override
	public int getDescription()
	{
		return R.string.nnl_kg_description;
	}

	
	@Override
	public int getIcon()
	{
		return R.drawable.nnl_kg_launcher_icon;
	}

	
	@Override 
	public Class<? extends IMatcher> getMatcherClass() {
		return KgMatcher.class;
	}

	
	@Override
	public int getTitle()
	{
		return R.string.nnl_kg_title;
	}

	@Override
	public EnumSet<UserVerification> getUserVerification() {
		// Three verification methods are reported, compared with passcode alone in the PIN
		// descriptor.
		return EnumSet.of(UserVerification.USER_VERIFY_FINGERPRINT, UserVerification.USER_VERIFY_PASSCODE, UserVerification.USER_VERIFY_PATTERN);
	}

	@Override
	public boolean isAKManagedMatcher()
	{
		return true;
	}
}
