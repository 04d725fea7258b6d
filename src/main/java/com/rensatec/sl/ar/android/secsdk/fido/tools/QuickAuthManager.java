/*
 * Stores, finds and deletes quick-authentication data in the "QuickAuths" shared preferences, with
 * one entry per user and authenticator kind. getQuickAuthKey builds each key from the facet id
 * hashed by Crypto.stringToHexSha256, the user id and either the authenticator type name or, when
 * there is no type, the session policy. The whole key is lowercased. setQuickAuth picks the type
 * from the aaid in JSON data, while deleteQuickAuth decodes it from Base64 data through
 * authenticatorTypeFrom.
 */
package com.rensatec.sl.ar.android.secsdk.fido.tools;

import android.content.Context;
import android.util.Base64;

import com.rensatec.sl.ar.android.secsdk.fido.client.FidoSdkClient;
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;
import com.rensatec.sl.ar.android.secsdk.fido.model.DeleteOperationType;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticatorType;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticatorTypeValue;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession;
import com.rensatec.sl.ar.android.secsdk.fido.model.QuickData;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Locale;

public class QuickAuthManager {

  private final String TAG = "QuickAuthManager";

  private final FidoSdkClient fidoSdkClient;

  private final StorageManager storageManager;

  public QuickAuthManager(Context context, FidoSdkClient fidoSdkClient) {
    this.fidoSdkClient = fidoSdkClient;
    this.storageManager = new StorageManager(StorageManager.QUICK_AUTHS, context);
  }

  /**
   * Decodes the Base64 text, splits it on commas and takes the second piece, with quotes removed,
   * as the aaid; for decoded text a,"X" that is X. Returns null if the aaid is in neither list, or
   * if decoding or splitting fails, for example when there is no comma.
   */
  private FidoAuthenticatorType authenticatorTypeFrom(String quickAuthData) {
    FidoAuthenticatorType authenticatorType = null;
    try {
      String aaidBase64 = new String(Base64.decode(quickAuthData, Base64.NO_WRAP));
      String aaid = aaidBase64.split(",")[1].replace("\"", "");
      FidoAuthenticatorTypeValue typeValue = new FidoAuthenticatorTypeValue();
      if (Arrays.asList(typeValue.biometricsAndroid).contains(aaid)) {
        authenticatorType = FidoAuthenticatorType.BIOMETRICS;
      } else if (Arrays.asList(typeValue.transparentAndroid).contains(aaid)) {
        authenticatorType = FidoAuthenticatorType.TRANSPARENT;
      }
    } catch (Exception e) {
      authenticatorType = null;
    }
    return authenticatorType;
  }

  /**
   * Returns null when any part is null or the FidoException is thrown, so callers must check for
   * it. For facet hash h, user u and type name t, the key is "h.u.t", lowercased with the device's
   * default locale.
   */
  private String getQuickAuthKey(FidoSession session, FidoAuthenticatorType authenticatorType) {
    String result = null;
    try {
      String facetId = Crypto.stringToHexSha256(this.fidoSdkClient.getFacetId());
      String userId = session.getUserId();
      String policy = authenticatorType == null
          ? session.getPolicy()
          : authenticatorType.getName()
      ;
      if (facetId != null && userId != null && policy != null) {
        result = (facetId + "." + userId + "." + policy).toLowerCase(Locale.getDefault());
      }
    } catch (FidoException e) {}
    return result;
  }

  /**
   * Unknown operations, null data and undecodable data remove nothing.
   */
  public void deleteQuickAuth(FidoSession session, final DeleteOperationType deleteOperation,
      final String quickAuthData) {
    switch (deleteOperation) {
      case DELETE_ONE:
        if (quickAuthData != null) {
          FidoAuthenticatorType authenticatorType = authenticatorTypeFrom(quickAuthData);
          if (authenticatorType != null) {
            authenticatorType.toString();
            this.storageManager.removePreferenceValue(getQuickAuthKey(session, authenticatorType));
          }
        }
        break;
      // Both bulk cases remove the biometrics, transparent and policy-based keys for this
      // session's user only.
      case DELETE_ALL:
      case DELETE_ALL_IN_A_DEVICE:
        this.storageManager.removePreferenceValue(getQuickAuthKey(session, FidoAuthenticatorType.BIOMETRICS));
        this.storageManager.removePreferenceValue(getQuickAuthKey(session, FidoAuthenticatorType.TRANSPARENT));
        this.storageManager.removePreferenceValue(getQuickAuthKey(session, null));
        break;
      default:
        break;
    }
  }

  /**
   * Tries the biometrics key first, then the transparent key. The biometrics key is used only if a
   * value is stored under it; a non-null transparent key decides the result, even if no value is
   * stored under it.
   */
  public String getQuickAuth(FidoSession session) {
    String quickAuthKey = getQuickAuthKey(session, FidoAuthenticatorType.BIOMETRICS);
    if (quickAuthKey != null && this.storageManager.getPreferenceValue(quickAuthKey, null) != null) { // Buscamos si existe el Preference por biometria
      return this.storageManager.getPreferenceValue(quickAuthKey, null);
    }
    quickAuthKey = getQuickAuthKey(session, FidoAuthenticatorType.TRANSPARENT);
    if (quickAuthKey != null) { // Buscamos si existe el preference por quickIdentification Transparent
      return this.storageManager.getPreferenceValue(quickAuthKey, null);
    }

    quickAuthKey = getQuickAuthKey(session, null);
    return quickAuthKey;
  }

  /**
   * With no recognised type, the key falls back to the session policy, and a null key stores
   * nothing. A non-null key replaces any earlier value.
   */
  public void setQuickAuth(FidoSession session, String quickAuthData) {
    String authenticatorsData = new Gson().fromJson(quickAuthData, QuickData.class).getAaid();
    FidoAuthenticatorType authenticatorType = FidoAuthenticatorType.authenticatorTypeFromAaid(authenticatorsData);
    String quickAuthKey = getQuickAuthKey(session, authenticatorType);
    if (quickAuthKey != null) {
      this.storageManager.setPreferenceValue(quickAuthKey, quickAuthData);
    }
  }
}
