/*
 * Shows the system device-credential confirmation screen and turns its outcome into an
 * IMatcher.RESULT, which it reports through ActivityInOutParams.setResult before finishing.
 * onCreate reads the prompt, transaction and registration extras that KgMatcher sets and runs
 * ActivityInOutParams.onActivityCreate. It then checks that the device has a secure lock screen,
 * picks the prompt text, and launches the confirmation intent with request code 1.
 * onActivityResult maps that screen's outcome to SUCCESS, CANCEL or ERRORAUTH. Back press and
 * destruction while finishing also report a result.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

public class KgActivity extends Activity
{
	/**
	 * Intent extra keys; KgMatcher.launchKeyguard fills them when it builds the intent.
	 */
	public final static String
									KEY_IN_TRANSACTION_TEXT		= "TRANSACTION_TEXT",
									KEY_IS_REG_OPERATION		= "KEY_IS_REG_OPERATION",
			KEY_PROMPT_TEXT             = "KEY_PROMPT_TEXT";
	
	private String promptText=null;
	private String transactionText=null;
	private boolean isRegistration=false;

	
	/// Finishes activity and sets its result
	/// @param res - matching operation result
	private void finishWithResult(IMatcher.RESULT res)
	{
		Logger.i("KgActivity","Set result: "+res.toString());
		// The result is stored before finish so it is in place when the activity closes.
		ActivityInOutParams.setResult(this, res);
		finish();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{		
		super.onActivityResult(requestCode, resultCode, data);
		
		Logger.d("KgActivity","onActivityResult(requestCode=" + requestCode
				 + ", resultCode=" + resultCode + ")");
		// Only request code 1, used in onCreate, is expected; any other code reports ERRORAUTH.
		if (requestCode == 1)
		{
			switch(resultCode)
			{
			
				case Activity.RESULT_OK:
					{
						//User approved credentials
						finishWithResult(IMatcher.RESULT.SUCCESS);
					}
					break;
				case Activity.RESULT_CANCELED:
					//Canceled by user
					{
						finishWithResult(IMatcher.RESULT.CANCEL);
					}
					break;
				// Any code other than RESULT_OK (-1) or RESULT_CANCELED (0) is treated as an
				// authentication error.
				default:
					{
						finishWithResult(IMatcher.RESULT.ERRORAUTH);
					}					
			}
		}
		else			
		{
			finishWithResult(IMatcher.RESULT.ERRORAUTH);
		}
	}

	@Override
	public void onBackPressed()
	{
		Logger.v("KgActivity", "onBackPressed");
		finishWithResult(IMatcher.RESULT.CANCEL);
	}

	
	/**
	* Called when the Activity is created
	* @params savedInstanceState
	* @see Activity#onCreate
	*/
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Logger.i("KgActivity","onCreate");
				
		Intent intent = getIntent();
		transactionText = intent.getStringExtra(KgActivity.KEY_IN_TRANSACTION_TEXT);
		promptText = intent.getStringExtra(KgActivity.KEY_PROMPT_TEXT);
		isRegistration = intent.getBooleanExtra(KgActivity.KEY_IS_REG_OPERATION,false);

		// If this returns false, nothing is launched and no result is set here.
		if (!ActivityInOutParams.onActivityCreate(this)) return;
		
		//is Device secured by user?
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// Without a secure lock screen there is no credential to confirm, so the user counts as
		// not enrolled.
		if (!mKeyguardManager.isKeyguardSecure())
		{
			finishWithResult(IMatcher.RESULT.USER_NOT_ENROLLED);
			return;
		}
		// Prompt choice, in order: a non-empty promptText, then the register message, then the
		// transaction message if transactionText is non-null (even if empty), then the sign-in
		// message; for example, an empty promptText, no registration and a null transactionText
		// give the sign-in message.
		Intent launchIntent=mKeyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.nnl_kg_title),promptText!=null && !promptText.isEmpty() ?
				promptText :
				(isRegistration ? UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt) :
									(transactionText!= null ? UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_transaction",R.string.nnl_asmsdk_uaf_trans_default_prompt):
											UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_sign_in",R.string.nnl_asmsdk_uaf_auth_default_prompt)
									)));		
		// The platform can return no intent when no lock-screen credential is set, which is
		// treated the same as not enrolled.
		if(launchIntent == null)
		{
			finishWithResult(IMatcher.RESULT.USER_NOT_ENROLLED);
			return;
		}
			
		startActivityForResult(launchIntent, 1);

	}

	
	/**
	 * Called when the Activity is destroyed  
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// isFinishing is false when destruction is a configuration-change teardown, so no result
		// is reported in that case.
		if(isFinishing())
			finishWithResult(IMatcher.RESULT.SYSTEM_CANCELED);
	}
}
