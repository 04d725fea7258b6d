/*
 * Verifies the user by starting KgActivity through the caller's ActivityProxy. register and
 * authenticate both call launchKeyguard, differing only in the registration flag. launchKeyguard
 * passes the transaction text and any decoded prompt to KgActivity and stores the returned RESULT
 * in mResult; that result is then wrapped in KSMatcherOutParams. Enrollment means the device has a
 * secure lock screen. settings always reports ERRORAUTH, and every user ID is accepted.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;
import com.dorrotro.android.client.utils.Logger;

public class KgMatcher implements IMatcher
{
	private final Context context;
	
	/**
	 * Overwritten by each launchKeyguard call and read right afterwards by register or
	 * authenticate.
	 */
	public RESULT mResult = RESULT.SUCCESS;
	
	@TargetApi(21)
	public KgMatcher(Context context, ProtocolType mProtocolType)
	{
		this.context = context;
	}


	private void launchKeyguard(MatcherInParams params, boolean isRegistration)
	{
		// There is no fallback without a caller Activity; the operation fails with
		// IllegalArgumentException.
		if(!params.getCallerActivityProxy().hasActivity())
		{
			throw new IllegalArgumentException("Caller Activity is required for openning KeyGuard UI");
		}
		
		Intent intent=new Intent(context, KgActivity.class);
		
		intent.putExtra(KgActivity.KEY_IS_REG_OPERATION,isRegistration);
		intent.putExtra(KgActivity.KEY_IN_TRANSACTION_TEXT,params.getTransText());

		//Extract prompt text from extensions and pass it to KG
		if (params.getExtensions() != null) for (Extension extension : params.getExtensions())
			if (extension.id.equals("dorrotro.prompt"))
		{
			// The String constructor decodes the bytes with the platform default charset.
			intent.putExtra(KgActivity.KEY_PROMPT_TEXT,new String(Base64.decode(extension.data,Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE )));
			break;
		}

		//Call activity to launch
		mResult= (RESULT)params.getCallerActivityProxy().startActivityForResult(intent, null);
	}

	@Override
	public MatcherOutParams authenticate(MatcherInParams params)
	{
		launchKeyguard(params, false);
		// A failure is only logged; the failed result is still returned to the caller.
		if (mResult != RESULT.SUCCESS)
		{
			Logger.e("KgMatcher", "perform authentication failed.");
		}
		return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setMatchResult(mResult).createKSMatcherOutParams(context);
	}


	@Override
	public void cancel()
	{
	}


	@Override
	public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList()
	{
		// Uses default input parameter classes
		return new MatcherDefinedParamsClassList(UVTMatcherInParams.class, UVTMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class );
	}


	@TargetApi(21)
	@Override
	public EnrollState isUserEnrolled()
	{
		KeyguardManager lockScreenManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		// Any secure lock screen, of whatever kind, counts as enrolled.
		boolean bEnrolled = lockScreenManager.isKeyguardSecure();
		
		return (bEnrolled ? EnrollState.ENROLLED : EnrollState.NOT_ENROLLED);
	}


	/**
	 * Checks if UserID is valid. 
	 */
	@Override
	public boolean isUserIDValid(byte[] userId)
	{
		// Any user ID is accepted.
		return true;
	}


	@Override
	public MatcherOutParams register(MatcherInParams params)
	{
		launchKeyguard(params, true);
		if (mResult != RESULT.SUCCESS)
		{
			Logger.e("KgMatcher", "perform registration failed.");
		}
		return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setMatchResult(mResult).createKSMatcherOutParams(context);
	}

	
	@Override
	public MatcherSettingsOutParams settings(MatcherSettingsInParams params)
	{
		// Settings are not supported here, so every request gets ERRORAUTH.
		return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
	}
}
