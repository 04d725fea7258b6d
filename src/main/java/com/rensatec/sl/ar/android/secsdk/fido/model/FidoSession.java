/*
 * Holds the user id, country and policy of a FIDO session and compares sessions by all three
 * values. The two-argument constructor takes the country from the TENANT configuration property.
 * That value is null until FidoConfig.setProperties has been called with a map holding that key.
 * setCountry can replace the country later. isEmpty and isFilled check the three fields together.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import com.rensatec.sl.ar.android.secsdk.fido.tools.FidoConfig;

import java.util.Objects;

/**
 * This class saved the data of the {@link FidoSession}
 *
 */

public final class FidoSession {

  private String country;
  private String userId;
  private String policy;

  public FidoSession(String userId, String policy) {
    this.country = (String) FidoConfig.getProperty(FidoConfig.Property.TENANT);
    this.userId = userId;
    this.policy = policy;
  }

  /**
   * Takes the country from the argument rather than from the TENANT property.
   */
  public FidoSession(String userId, String country, String policy) {
    final String result = (String) FidoConfig.getProperty(FidoConfig.Property.TENANT);
    this.userId = userId;
    this.country = country;
    this.policy = policy;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if ((o == null) || (this.getClass() != o.getClass()))
      return false;
    FidoSession that = (FidoSession) o;
    if (!Objects.equals(this.userId, that.userId)) return false;
    if (!Objects.equals(this.country, that.country)) return false;
    return Objects.equals(this.policy, that.policy);

  }

  public String getCountry() {
    return country;
  }

  public String getPolicy() {
    return policy;
  }

  public String getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(userId, country, policy);
  }

  /**
   * True only when all three fields are null or empty, so a session with just a user id is neither
   * empty nor filled.
   */
  public boolean isEmpty() {
    return (this.userId == null || this.userId.isEmpty()) && (this.country == null || this.country.isEmpty()) && (this.policy == null || this.policy.isEmpty());
  }

  public boolean isFilled() {
    return this.userId != null && !this.userId.isEmpty() && this.country != null && !this.country.isEmpty() && this.policy != null && !this.policy.isEmpty();
  }

  public void setCountry(String country) {
    this.country = country;
  }
}
