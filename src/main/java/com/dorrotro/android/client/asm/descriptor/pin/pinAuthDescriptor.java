/*
 * Describes a PIN-verified authenticator to the framework. The constructor fills the inherited
 * mAAIDInfoList with six AAIDInfo entries keyed by label. The overrides tell the framework to
 * choose keys with GenericAKSelector, verify the user with PINMatcher, show the PIN title,
 * description and icon resources, report passcode verification, and offer settings.
 */
package com.dorrotro.android.client.asm.descriptor.pin;

import android.content.Context;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.authui.pin.PINMatcher;
import com.dorrotro.android.client.asm.authui.pin.R;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.EnumSet;

public class pinAuthDescriptor extends IAuthenticatorDescriptor {
	public pinAuthDescriptor(Context context) {
		super();
		
		// Each entry gets a new AAIDInfo; reusing one object would leave every stored entry
		// holding the last aaid and label written.
		AAIDInfo info=new AAIDInfo();
		
		info.aaid="4e4e#4006";
		info.label="NNL_KS_UAF";
		// The six labels here are all different, so no put replaces an earlier one.
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#4015";
		info.label="NNL_KS_SFT_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#4019";
		info.label="NNL_KS_RSA_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#40a0";
		info.label="NNL_KS_SFT_RSA_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#4037";
		info.label="NNL_KS_SE_UAF";
		mAAIDInfoList.put(info.label,info);

		info=new AAIDInfo();
		info.aaid="4e4e#403b";
		info.label="NNL_KS_SE_RSA_UAF";
		mAAIDInfoList.put(info.label,info);
	}
	
	@Override
	public Class<? extends IAKSelector> getAuthenticatorSelectorClass() {
		return GenericAKSelector.class;
	}

	@Override
	public int getDescription()
	{
		return R.string.nnl_asm_pin_description;
	}

	@Override
	public int getIcon()
	{
		return R.drawable.nnl_asm_pin_launcher_icon;
	}

	@Override
	public Class<? extends IMatcher> getMatcherClass() {
		return PINMatcher.class;
	}

	@Override
	public int getTitle()
	{
		return R.string.nnl_asm_pin_title;
	}

	@Override
	public EnumSet<UserVerification> getUserVerification() {
		// Passcode is the only verification method this descriptor reports.
		return EnumSet.of(UserVerification.USER_VERIFY_PASSCODE);
	}

	@Override
	public boolean hasSettings()
	{
		return true;
	}
}
