/*
 * Decides whether the key-attestation extension goes out with an operation; extensionMode carries
 * that decision from start to finish. The ActivityProxy overload of start removes any incoming
 * copy of the extension. It then reads the sendKSAttestation policy and sets extensionMode from
 * the policy and from whether the request carried the extension. When the mode is not never, it
 * also marks inParams with KS_ATTESTATION_KEY. finish runs after the operation and re-adds the
 * extension with the status it finds, so start must run first. The Activity overload only hands
 * off to ExtensionProcessorStarter.startUnsupported.
 */
package com.dorrotro.android.client.asm.extensions;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.extension.ExtensionProcessorStarter;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.util.HashMap;

public class KeyAttestation implements IExtensionProcessor
{
	private IExtensionProcessor.ExtensionMode extensionMode;
	private final Context context;

	public KeyAttestation(Context context) {
		// Starting at never makes finish add nothing if start never set a mode.
		this.extensionMode = IExtensionProcessor.ExtensionMode.never;
		this.context = context;
	}

	@Override
	public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> outParams)
	{
		if (this.extensionMode == IExtensionProcessor.ExtensionMode.never)
		{
			return;
		}

		String status;
		if (outParams == null)
		{
			status = "a";
		}
		else
		{
			status = outParams.get(ExtProcParamKey.KS_ATTESTATION_KEY);
		}

		// A missing outParams, missing key or empty string all end up as status "a".
		if (status == null || "".equals(status))
		{
			status = "a";  // Ensure a valid status if not given.
		}

		// With mode always, status "p" or "a" adds nothing, while any other status such as "x" is
		// added; with mode requested, every status is added.
		if ((this.extensionMode == ExtensionMode.always) && ("p".equals(status) || "a".equals(status)))
		{
			return;
		}
		extensionList.addExtension("fido.uaf.android.key_attestation", status, false);
	}

	@Override
	public final void start(IExtensionList extensionList, HashMap inParams, Activity alertContext)
	{
		// The plain Activity variant is not supported by this processor.
		ExtensionProcessorStarter.startUnsupported(this, extensionList, inParams, alertContext);
	}

	@Override
	public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> inParams, ActivityProxy alertContext)
  	{
		boolean keyAttestationExtPresent = extensionList.getExtension("fido.uaf.android.key_attestation") != null;
		if (keyAttestationExtPresent)
		{
			extensionList.removeExtension("fido.uaf.android.key_attestation");  // Remove extension. It will be added after auth operation,
		}
		// valueOf needs the configured string to match a constant name exactly, or it throws
		// IllegalArgumentException.
		IExtensionProcessor.ExtensionMode policyRequirement = IExtensionProcessor.ExtensionMode.valueOf(AppSDKConfig.getInstance(this.context).get(AppSDKConfig.Key.sendKSAttestation).getAsString());

		switch (policyRequirement) {
		case never:
			this.extensionMode = IExtensionProcessor.ExtensionMode.never;
			break;

		case requested:
			// requested policy: the extension is present, so the mode is requested; the extension
			// is absent, so the mode is never.
			this.extensionMode = keyAttestationExtPresent ? IExtensionProcessor.ExtensionMode.requested : IExtensionProcessor.ExtensionMode.never;
			break;
		case always:
			// always policy: the extension is present, so the mode is requested; the extension is
			// absent, so the mode stays always, and finish drops the "p" and "a" statuses.
			this.extensionMode = keyAttestationExtPresent ? IExtensionProcessor.ExtensionMode.requested : IExtensionProcessor.ExtensionMode.always;
			break;
		default:
			break;
		}

		// Put the extra parameter that will be used to determine the key attestation extension status.
		if ((this.extensionMode == IExtensionProcessor.ExtensionMode.never) || (inParams == null))
		{
			return;
		}
		// The key goes in with a null value; if the status finish reads is still null, it becomes
		// "a".
		inParams.put(ExtProcParamKey.KS_ATTESTATION_KEY, null);
	}
}
