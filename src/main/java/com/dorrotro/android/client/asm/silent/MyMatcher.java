/*
 * Silent matcher that verifies no user. Register and authenticate each build a user verification
 * token from the request's AAID and final challenge and return success at once, with no UI and no
 * parameter type check.
 */
package com.dorrotro.android.client.asm.silent;

import android.content.Context;

import com.dorrotro.android.client.asm.authenticator.UVTHelper;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;

import java.util.ArrayList;

public class MyMatcher implements IMatcher
{
  public MyMatcher(final Context context, final ProtocolType protocolType)
  {
  }

  @Override
  public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
    // Unlike the presence matcher, it also declares settings classes, and settings answers every
    // request with SUCCESS.
    return new MatcherDefinedParamsClassList(UVTMatcherInParams.class, UVTMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
  }


  @Override
  public EnrollState isUserEnrolled()
  {
    return EnrollState.UNAVAILABLE;
  }

  @Override
  public boolean isUserIDValid(final byte[] userID)
  {
    // Every user ID is accepted, whatever its content.
    return true;
  }

  @Override
  public MatcherOutParams register(final MatcherInParams params)
  {
    final UVTHelper uvtHelper = new UVTHelper(params.getAAID(), params.getFinalChallenge());
    final byte[] uvt = uvtHelper.createUVT();

    // The result carries an empty extension list and the new UVT; authenticate below returns the
    // same shape.
    return new UVTMatcherOutParams(RESULT.SUCCESS,null,new ArrayList<Extension>(), uvt);
  }

  @Override
  public MatcherOutParams authenticate(final MatcherInParams params)
  {
    final UVTHelper uvtHelper = new UVTHelper(params.getAAID(), params.getFinalChallenge());
    final byte[] uvt = uvtHelper.createUVT();

    return new UVTMatcherOutParams(RESULT.SUCCESS,null,new ArrayList<Extension>(), uvt);
  }

  @Override
  public void cancel()
  {
  }
  @Override
  public MatcherSettingsOutParams settings(MatcherSettingsInParams params) {
    return new MatcherSettingsOutParams(RESULT.SUCCESS);
  }

}
