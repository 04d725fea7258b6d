package com.dorrotro.android.client.asm.sdk;

import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes an authenticator: its AAIDs, UI resources and implementation classes
 *
 */
public abstract class IAuthenticatorDescriptor {

  public enum TransactionUI {
    None, Default, Custom // Custom means callerActivate is required
  };

  ////////////////////////////////////////////////////////////////////////

  public static class AAIDInfo {
    public String aaid;
    public String label;
  };

  protected final Map<String, AAIDInfo> mAAIDInfoList = new HashMap<String, AAIDInfo>();

  /**
   * Gets a list of available AAIDs exposed by the current client
   * @return list of available AAIDs exposed by the current client
   */
  public Map<String, AAIDInfo> getAAIDInfo() {
    return mAAIDInfoList;
  }

  /**
   * A resource ID of the corresponding icon.
   * @return resource ID of the corresponding icon
   */
  public abstract int getIcon();

  /**
   * A localized text displayed in UI used for choosing a corresponding authenticator
   * @return resource ID of the title of the corresponding authenticator
   */
  public abstract int getTitle();

  /**
   * Returns a localized text describing the current authentication mechanism
   * @return resource ID of a localized description string
   */
  public abstract int getDescription();

  /**
   * The default type of transaction UI that should be used by the UI framework for this Authenticator
   * @return enum value from TransactionUI
   */
  public TransactionUI getTransactionUIType() {
    return TransactionUI.Default;
  };

  //! Return MatcherProtection. Overwrite if necessary.
  public MatcherProtection getMatcherProtection() {
    return MatcherProtection.MATCHER_PROTECTION_SOFTWARE;
  }

  public abstract EnumSet<UserVerification> getUserVerification();

  /**
   * Returns the interface implementation class
   * @return interface implementation class
   */
  public abstract Class<? extends IMatcher> getMatcherClass();

  /**
   * Return the AK selector implementation class
   * @return The AK selector implementation class
   */
  public abstract Class<? extends IAKSelector> getAuthenticatorSelectorClass();

  public boolean isAKManagedMatcher() {
    return false;
  }
  public boolean hasSettings() {
    return false;
  }

  //! Return a list of extension processor classes to run for this descriptor
  public ArrayList<String> getExtensionProcessors() {
    return null;
  }
}
