/*
 * Key selector for the keyguard authenticator. Its constructor passes its arguments to the
 * inherited init together with KSUtils.AkMode.KG; all other behaviour comes from
 * GenericAKSelector.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.content.Context;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;

public class KgAkSelector extends GenericAKSelector
{
	/**
	 * Initializes an instance
	 * @param context
	 * @param mProtocolType
	 * @param authenticatorDescriptor
	 * @param matcher
	 * @param mAAIDInfo
	 */
	public KgAkSelector(Context context, ProtocolType mProtocolType, IAuthenticatorDescriptor authenticatorDescriptor, IMatcher matcher, IAuthenticatorDescriptor.AAIDInfo mAAIDInfo)
	{
		// The mode is fixed at KG rather than taken from the caller, and init runs here so the
		// instance is ready once constructed.
		init(context, mProtocolType, authenticatorDescriptor, matcher, KSUtils.AkMode.KG, mAAIDInfo);
	}
}
